package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * 채널의 KICK LIST
 */
data class ChatKickListInfo(
    @SerializedName("list")
    val kickList: ArrayList<ChatKickListItem>,
)
