/*
 * Decoded live list payload: a more-pages flag and its groups, both defaulting when missing from
 * the JSON.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LiveDataDto(
    @SerialName("has_more_list") val hasMoreList: Boolean = false,
    val groups: List<LiveDataGroupDto> = emptyList(),
)
