/*
 * Holds one gift list entry, where only version is required and missing code, title or color keys
 * decode as empty strings.
 */
package kr.co.pelvanex.atv.data.dto.giftsender

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ThumbItemDto(
    @SerialName("version") val version: Int,
    @SerialName("code") val code: String = "",
    @SerialName("title") val title: String = "",
    @SerialName("color") val color: String = ""
)
