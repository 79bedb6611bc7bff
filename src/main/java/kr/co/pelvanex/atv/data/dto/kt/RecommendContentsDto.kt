/*
 * Decodes a recommended-contents response into an integer result and a list of items.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RecommendContentsDto(
    val result: Int,
    @SerialName("data")
    val list: List<RecommendContentsDataDto>? = emptyList(),
)
