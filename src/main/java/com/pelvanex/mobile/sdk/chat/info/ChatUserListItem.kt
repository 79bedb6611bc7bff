/*
 * Holds one chat user, read by Gson from the JSON keys user_id, user_nick and flag.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Only addInfo is writable after construction.
 */
data class ChatUserListItem(
    @SerializedName("user_id")
    val userId: String,

    @SerializedName("user_nick")
    val userNick: String,

    @SerializedName("flag")
    val flag: String,

    var addInfo: String? = "",
)
