/*
 * Holds a nickname change read by Gson, mapping JSON user_id, user_nick and type onto these
 * properties.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatSetNicknameInfo(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("type")
    val isDefaultName: Boolean,
)
