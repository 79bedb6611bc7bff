/*
 * Serializable popular search word entry that maps the JSON keys "updown" and "show_text"; each
 * string defaults to empty when missing.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PopularSearchWordDataDto(
    val keyword: String = "",
    @SerialName("updown")
    val upDown: String = "",
    @SerialName("show_text")
    val showText: String = "",
)
