/*
 * Holds one favorite live broadcast entry that kotlinx.serialization decodes from JSON, mapping
 * snake_case keys to properties; absent keys fall back to zero, an empty string or false.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * broadImage decodes from either broad_img_large or broad_img through JsonNames, but with no
 * SerialName it encodes under broadImage.
 */
@Serializable
@Keep
data class FavoriteLiveItemDto(
    @SerialName("broad_no") val broadNo: Int = 0,
    @SerialName("parent_broad_no") val parentBroadNo: Int = 0,
    @SerialName("user_id") val userId: String = "",
    @SerialName("user_nick") val userNick: String = "",
    @SerialName("last_broad_start") val lastBroadStart: String = "",
    @SerialName("broad_cate_no") val broadCategoryNo: String = "",
    @SerialName("broad_title") val broadTitle: String = "",
    @SerialName("total_view_cnt") val totalViewCount: String = "",
    @SerialName("broad_type") val broadType: String = "",
    @JsonNames("broad_img_large", "broad_img") val broadImage: String = "",
    @SerialName("is_visit_broad") val isVisitBroad: Boolean = false,
    @SerialName("grade") val grade: String = "",
    @SerialName("is_password") val isPassword: String = "",
)
