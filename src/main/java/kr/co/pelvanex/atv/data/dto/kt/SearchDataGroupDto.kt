/*
 * Holds one group of search results decoded from JSON; any missing key falls back to an empty
 * string, false or an empty list.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SearchDataGroupDto(
    val title: String = "",
    @SerialName("content_type") val contentType: String = "",
    @SerialName("align_type") val alignType: String = "",
    @SerialName("is_show_title") val isShowTitle: Boolean = false,
    val contents: List<VideoDto> = listOf()
)
