package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Chat midroll 정보
 */
data class ChatMidRollInfo(
    @SerializedName("ad_in_room")
    val state: Int,
    @SerializedName("chno")
    val chNo: Int,
    @SerializedName("ad_viewcnt")
    val count: Int,
)
