/*
 * Wraps a list of esports categories, and a missing categories key decodes as an empty list.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EsportDataDto(
    val categories: List<EsportsCategoryDto> = listOf(),
)
