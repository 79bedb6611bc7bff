/*
 * Holds one recommended broadcast entry decoded from JSON by kotlinx.serialization, mapping
 * snake_case keys to properties; every field defaults to an empty string, so a missing key still
 * decodes.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All values, including isPassword and totalViewCount, stay strings that callers must parse; logic
 * has no SerialName, so its JSON key is "logic".
 */
@Keep
@Serializable
data class RecommendContentsDataDto(
    @SerialName("broad_no")
    val broadNo: String = "",
    @SerialName("broad_type")
    val broadType: String = "",
    @SerialName("broad_title")
    val broadTitle: String = "",
    @SerialName("user_id")
    val userId: String = "",
    @SerialName("user_nick")
    val userNick: String = "",
    @SerialName("station_name")
    val statioName: String = "",
    @SerialName("broad_img")
    val broadImage: String = "",
    @SerialName("broad_low_img")
    val broadLowImage: String = "",
    @SerialName("broad_grade")
    val broadGrade: String = "",
    @SerialName("is_password")
    val isPassword: String = "",
    @SerialName("total_view_cnt")
    val totalViewCount: String = "",
    val logic: String = ""
)
