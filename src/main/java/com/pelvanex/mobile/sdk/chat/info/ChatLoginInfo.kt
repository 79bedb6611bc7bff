package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * connect 응답값
 */
data class ChatLoginInfo(
    @SerializedName("user_id")
    val userId: String = "",
)
