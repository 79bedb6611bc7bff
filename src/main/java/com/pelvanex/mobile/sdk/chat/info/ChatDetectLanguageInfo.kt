package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * 언어 감지.
 */
data class ChatDetectLanguageInfo(
    @SerializedName("language")
    val language: String = "",
    @SerializedName("user_param")
    val userParam1: Int,
    @SerializedName("user_param2")
    val userParam2: Int,
)
