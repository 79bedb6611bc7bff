/*
 * Gson-mapped chat subtitle payload: each property reads the JSON key named in its annotation and
 * falls back to its default when that key is absent.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * call.
 */
public data class ChatSubtitleInfo(
    @SerializedName("action")
    val action: String = "NONE",
    @SerializedName("broad_no")
    val broadNo: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("message")
    val msg: String = "",
    @SerializedName("chno")
    val chatNo: Int = 0,
    @SerializedName("subtitle_type")
    val titleType: String = "default",
    @SerializedName("award_display_type")
    val displayType: String = "N",
    @SerializedName("awarded_info")
    val info: ChatSubtitleBJInfo = ChatSubtitleBJInfo()
)
