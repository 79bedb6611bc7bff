/*
 * Quick view gift (event 32): sender, receiver and the period, one of ChatDefine.QuickViewType.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatQuickViewInfo(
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
