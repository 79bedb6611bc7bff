package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * 1:1 메세지.
 */
data class ChatDirectMsgInfo(
    @SerializedName("sender_id")
    val senderId: String = "",
    @SerializedName("receiver_id")
    val receiveId: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("type")
    val type: Int,
    @SerializedName("language")
    val languageType: Int,
)
