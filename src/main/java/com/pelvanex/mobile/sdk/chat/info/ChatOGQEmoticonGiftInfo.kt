package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * It's for server data model.
 */
data class ChatOGQEmoticonGiftInfo(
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
    @SerializedName("item_name")
    val itemName: String = "",
    @SerializedName("img_url")
    val imgUrl: String = ""
)
