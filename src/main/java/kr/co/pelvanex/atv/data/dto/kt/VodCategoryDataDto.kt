/*
 * Holds one VOD category entry decoded from JSON; missing cate_name, cate_no or cate_img keys
 * decode as empty strings.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VodCategoryDataDto (
    @SerialName("cate_name") val categoryName: String = "",
    @SerialName("cate_no") val categoryNo: String = "",
    @SerialName("cate_img") val categoryImage: String = ""
)
