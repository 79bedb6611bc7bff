/*
 * Carries a follow item chat event that Gson decodes from JSON, using the same keys as
 * ChatFollowItemEffectInfo.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Its parameter order differs from ChatFollowItemEffectInfo, so positional constructor calls don't
 * carry over between the two.
 */
data class ChatFollowItemInfo(
    @SerializedName("ch_no") val chNo: Int,
    @SerializedName("bj_id") val bjId: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("user_nick") val userNick: String = "",
    @SerializedName("type") val type: Int,
    @SerializedName("period") val period: Int,
    @SerializedName("acc_period") val accPeriod: Int,
    @SerializedName("sub_tier") val tier: Int
)
