package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * 일시 중지.
 */
data class ChatBroadPauseInfo(
    @SerializedName("type")
    val type: Int,
)
