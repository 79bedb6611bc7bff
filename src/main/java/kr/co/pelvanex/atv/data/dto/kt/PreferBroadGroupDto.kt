/*
 * Holds one titled group of videos decoded from JSON, where every field has a default, so any
 * missing key still decodes to an empty value.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PreferBroadGroupDto (
  @SerialName("align_type")
  val alignType: String = "",
  @SerialName("content_type")
  val contentType: String = "",
  val contents: List<VideoDto> = emptyList(),
  @SerialName("is_show_title")
  val isShowTitle: Boolean = false,
  val title: String = "",
  val score: String = ""
)
