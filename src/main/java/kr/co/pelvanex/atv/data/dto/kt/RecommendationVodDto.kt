/*
 * Decodes a response with a required result, while message and data fall back to empty and null.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RecommendationVodDto(
    val result: Int,
    val message: String = "",
    val data: RecommendationVodDataDto? = null,
)
