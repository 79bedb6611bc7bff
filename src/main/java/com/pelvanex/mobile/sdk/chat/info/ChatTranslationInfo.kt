/*
 * Gson-mapped translation payload: message text plus four integers, with JSON key language stored
 * as language1.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

public data class ChatTranslationInfo(
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("user_param")
    val userParam: Int,
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("language")
    val language1: Int,
    @SerializedName("language2")
    val language2: Int
)
