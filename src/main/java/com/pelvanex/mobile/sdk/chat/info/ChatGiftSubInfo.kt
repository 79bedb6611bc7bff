/*
 * Gifted subscription (event 25): sender, receiver and the period, one of ChatDefine.GiftType.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatGiftSubInfo(
    @SerializedName("ch_no")
    val chNo: Int,
    @SerializedName("sender_id")
    val senderId: String = "",
    @SerializedName("sender_nick")
    val senderNick: String = "",
    @SerializedName("receiver_id")
    val recvId: String = "",
    @SerializedName("receiver_nick")
    val recvNick: String = "",
    @SerializedName("type")
    val type: Int
)
