/*
 * Groups gift item data: sticker and balloon are required, while choco defaults to null.
 */
package kr.co.pelvanex.atv.data.dto.giftsender

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GiftEffectDataDto(
    val sticker: GiftItemDataDto,
    val balloon: GiftItemDataDto,
    val choco: GiftItemDataDto? = null
)
