/*
 * Decodes one titled group of videos from JSON, mapping snake_case keys onto properties.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to empty text, false or an empty list.
 */
@Keep
@Serializable
data class CategoryVodDataGroupDto(
    val title: String = "",
    @SerialName("content_type")
    val contentType: String = "",
    @SerialName("align_type")
    val alignType: String = "",
    @SerialName("is_show_title")
    val isShowTitle: Boolean = false,
    val contents: List<VideoDto> = listOf(),
)
