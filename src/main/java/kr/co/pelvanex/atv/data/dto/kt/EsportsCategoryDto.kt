/*
 * Holds one esports category with its display order index and its seasons.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes.
 */
@Serializable
@Keep
data class EsportsCategoryDto(
    val code: String = "",
    val name: String = "",
    @SerialName("order_idx")
    val orderIdx: Int = 0,
    val season: List<EsportsSeasonDto> = emptyList()
)
