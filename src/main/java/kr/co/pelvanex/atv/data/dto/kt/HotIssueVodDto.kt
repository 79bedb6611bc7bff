/*
 * Models a decoded hot-issue VOD response whose entry list decodes as empty when its key is
 * missing.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HotIssueVodDto(
    @SerialName("HOTISSUE_VOD_RESULT")
    val result: Int,
    @SerialName("HOTISSUE_VOD_DATA")
    val list: List<HotIssueVodDataDto> = listOf()
)
