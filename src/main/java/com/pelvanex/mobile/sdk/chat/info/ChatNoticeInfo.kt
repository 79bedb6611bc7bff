package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * It's for server data model.
 */
data class ChatNoticeInfo(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("msg")
    val msg: String = ""
)
