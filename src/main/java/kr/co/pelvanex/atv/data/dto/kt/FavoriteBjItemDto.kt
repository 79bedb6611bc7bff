/*
 * Holds one favorite-broadcaster entry decoded from JSON with kotlinx.serialization, mapping each
 * snake_case key to a camelCase property.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes to 0 or an empty string instead of failing,
 * and the is_* flags stay unparsed strings.
 */
@Serializable
@Keep
data class FavoriteBjItemDto(
    @SerialName("favorite_no") val favoriteNo: Int = 0,
    @SerialName("user_id") val userId: String = "",
    @SerialName("user_nick") val userNick: String = "",
    @SerialName("is_alimi") val isAlimi: String = "",
    @SerialName("is_mobile_push") val isMobilePush: String = "",
    @SerialName("is_pin") val isPin: String = "",
    @SerialName("station_name") val stationName: String = "",
    @SerialName("last_broad_start") val lastBroadStart: String = "",
    @SerialName("broad_no") val broadNo: Int = 0,
    @SerialName("profile_img") val profileImage: String = ""
) {
    // A non-zero broadcast number means the broadcaster is currently live.
    val isLive: Boolean
        get() = broadNo != 0
}
