/*
 * Decodes the data block of a favorite VOD response; every field has a default, so absent JSON
 * keys still decode.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FavoriteVodDataDto(
    @SerialName("total_cnt")
    val totalCount: Int = 0,
    @SerialName("more_yn")
    val hasMoreNext: String = "",
    @SerialName("bj_cnt")
    val bjCount: Int = 0,
    val list: List<FavoriteVodItemDto> = emptyList()
)
