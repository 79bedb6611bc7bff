/*
 * One group of videos in the live payload, with title and display hints from snake_case JSON keys;
 * absent fields take defaults.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LiveDataGroupDto(
    val title: String = "",
    @SerialName("is_show_title") val isShowTitle: Boolean = false,
    @SerialName("content_type") val contentType: String = "",
    @SerialName("align_type") val alignType: String = "",
    val contents: List<VideoDto> = emptyList(),
)
