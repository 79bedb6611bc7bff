/*
 * Carries one follow-ceremony chat event that Gson decodes from JSON.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each snake_case JSON key, such as ch_no, onto its camel-case property.
 */
data class ChatFollowCeremonyInfo(
    @SerializedName("ch_no") val channelNo: Int,
    @SerializedName("bj_id") val bjId: String,
    @SerializedName("sender_id") val senderId: String,
    @SerializedName("sender_nick") val senderNick: String,
    @SerializedName("follow_count") val followCount: Int
)
