/*
 * One deserialized page of esports VODs with a more-pages flag; absent fields default to false and
 * an empty list.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EsportsVodDataDto(
    @SerialName("has_more_list")
    val hasMoreList: Boolean = false,
    val list: List<VideoDto> = emptyList()
)
