/*
 * Wraps a recommended-VOD response; both sections are nullable and default to null, so callers
 * must handle either one being absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RecommendationVodDataDto(
    @SerialName("bj")
    val bj: RecommendationVodDataBjDto? = null,
    @SerialName("title_recommend")
    val recommend: RecommendationVodDataRecommendDto? = null,
)
