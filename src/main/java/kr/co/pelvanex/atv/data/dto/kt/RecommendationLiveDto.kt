/*
 * Decodes a live-recommendation response; every field except result falls back to empty when
 * absent from JSON.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RecommendationLiveDto(
    val result: Int,
    val description: String = "",
    val logic : String = "",
    val list: List<RecommendationLiveListDto> = emptyList()

)
