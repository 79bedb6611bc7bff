/*
 * Holds one live category decoded from JSON, with nested groups under the group key.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to empty values rather than failing.
 */
@Keep
@Serializable
data class LiveCategoryListDataDto(
    @SerialName("cate_no")
    val categoryNo: String = "",
    @SerialName("cate_name")
    val categoryName: String = "",
    @SerialName("cate_img")
    val categoryImage: String = "",
    val group: List<LiveCategoryGroupDto> = emptyList()
)
