/*
 * Decodes one category image entry: category and child category numbers, a mobile image, and a
 * name with its English form.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so a missing key still decodes instead of failing.
 */
@Serializable
@Keep
data class CategoryImageDataDto(
    @SerialName("broad_cate_no")
    val categoryNo: String = "",
    @SerialName("child_broad_cate_no")
    val childCategoryNo: String = "",
    @SerialName("cate_mobile_img")
    val categoryImage: String = "",
    @SerialName("cate_name")
    val categoryName: String = "",
    @SerialName("cate_name_en_us")
    val categoryNameByEnglish: String = ""
)
