package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ref)
 *  "LIST": []
 */
@Keep
@Serializable
data class BjLiveChannelDataDto(
    @SerialName("LIST")
    val bjLiveVideoList: List<BjLiveVideoDto> = emptyList()
)
