/*
 * Carries decoded subscription item data, including a list of thumbnail items.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.co.pelvanex.atv.data.dto.giftsender.ThumbItemDto

/**
 * Only version has no default, so decoding fails without that key, while other absent keys become
 * empty.
 */
@Serializable
@Keep
data class ItemDataSubscribeDto(
    val version: Int,
    val url: String = "",
    val archive: String = "",
    @SerialName("image_prefix") val imagePrefix: String = "",
    val list: List<ThumbItemDto> = listOf()
)
