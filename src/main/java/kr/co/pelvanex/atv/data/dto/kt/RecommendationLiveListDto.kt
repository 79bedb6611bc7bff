/*
 * Holds one recommended live broadcast entry decoded from JSON, mapping the payload's lowercase
 * and snake_case keys onto Kotlin property names.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so keys missing from the payload still decode; view
 * counts and broadcast numbers arrive as strings.
 */
@Serializable
@Keep
data class RecommendationLiveListDto(
    val bj: String = "",
    @SerialName("currentviewcnt") val currentViewCount: String = "",
    @SerialName("allowed_view_cnt") val allowedViewCount: String = "",
    @SerialName("broad_type") val broadType: String = "",
    @SerialName("broadno") val broadNo: String = "",
    @SerialName("broadtitle") val broadTitle: String = "",
    @SerialName("usernick") val userNick: String = "",
    @SerialName("itemlogic") val itemLogic: String = "",
    @SerialName("visit_broad_type") val visitBroadType: String = "",
    val tag: String = ""
)
