/*
 * Decodes search results as a list of groups plus the has_more_list flag; absent fields yield
 * false and an empty list.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SearchDataDto(
    @SerialName("has_more_list")
    val hasMoreList : Boolean = false,
    val groups : List<SearchDataGroupDto> = emptyList()
)
