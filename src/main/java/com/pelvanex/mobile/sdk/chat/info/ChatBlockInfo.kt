package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * 채팅방 차단.
 */
data class ChatBlockInfo(
    @SerializedName("type")
    val isBlock: Boolean,
)
