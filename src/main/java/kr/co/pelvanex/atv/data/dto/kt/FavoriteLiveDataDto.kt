/*
 * Decodes a favorite-live payload: items plus a has_more_list flag, which default to an empty list
 * and false when absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FavoriteLiveDataDto(
    @SerialName("has_more_list")
    val hasMoreList: Boolean = false,
    val list: List<FavoriteLiveItemDto> = emptyList(),
)
