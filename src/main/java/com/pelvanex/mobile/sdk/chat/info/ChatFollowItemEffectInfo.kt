/*
 * Carries a follow item effect event that Gson decodes from JSON.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Only the three string fields have empty-string defaults, and the JSON key sub_tier fills the
 * property tier.
 */
data class ChatFollowItemEffectInfo(
    @SerializedName("bj_id") val bjId: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("user_nick") val userNick: String = "",
    @SerializedName("period") val period: Int,
    @SerializedName("ch_no") val chNo: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("acc_period") val accPeriod: Int,
    @SerializedName("sub_tier") val tier: Int
)
