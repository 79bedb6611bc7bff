/*
 * Carries a gem item send event that Gson decodes from JSON.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * The receiver_id and receiver_nick keys fill userId and userNick, and ch_no fills chatNo.
 */
data class ChatGemItemSendInfo(
    @SerializedName("ch_no") val chatNo: Int,
    @SerializedName("receiver_id") val userId: String = "",
    @SerializedName("receiver_nick") val userNick: String = "",
    @SerializedName("title") val title: String = ""
)
