/*
 * Holds a decoded list of VideoDto entries with their counts, mapping snake_case JSON keys onto
 * Kotlin property names.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to empty or zero.
 */
@Serializable
@Keep
data class RecommendationVodDataRecommendDto(
    @SerialName("more_yn") val isMore: String = "",
    @SerialName("total_cnt") val totalCount: Int = 0,
    @SerialName("list_cnt") val listCount: Int = 0,
    val list: List<VideoDto> = emptyList()
)
