package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * 벙어리 정보.
 */
data class ChatDumbInfo(
    @SerializedName("time")
    val time: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("req_id")
    val reqId: String = "",
    @SerializedName("req_nick")
    val reqNick: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("flag")
    val flag: ByteArray,
)
