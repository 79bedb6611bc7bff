/*
 * Holds a user's id, nickname and a numeric type, mapped from JSON by Gson.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatKickAndCancelInfo(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("type")
    val type: Int
)
