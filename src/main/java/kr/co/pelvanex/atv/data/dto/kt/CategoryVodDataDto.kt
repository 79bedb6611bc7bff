/*
 * Decodes a category VOD page holding a total count, a more-pages flag and groups. Each field
 * falls back to a default when its key is absent, and groups is read under its own property name.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CategoryVodDataDto	(
    @SerialName("TOTAL_CNT")
    val totalCount: Int = 0,
    @SerialName("has_more_list")
    val hasMoreList: Boolean = false,
    val groups: List<CategoryVodDataGroupDto> = emptyList(),
)
