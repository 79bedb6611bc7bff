/*
 * Gson-read streamer profile that maps bj_id, bj_nick and bj_profile to id, nickname and
 * thumbnailUrl, each defaulting to an empty string.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatSubtitleBJInfo(
    @SerializedName("bj_id")
    val id: String = "",
    @SerializedName("bj_nick")
    val nickname: String = "",
    @SerializedName("bj_profile")
    val thumbnailUrl: String = ""
)
