/*
 * Maps a category number and name from snake_case JSON keys, each defaulting to an empty string
 * when absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LiveCategoryGroupDto(
    @SerialName("cate_no") val categoryNo: String = "",
    @SerialName("cate_name") val categoryName: String = "",
)
