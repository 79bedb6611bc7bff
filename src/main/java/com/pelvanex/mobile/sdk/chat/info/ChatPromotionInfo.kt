/*
 * Fan club appointment (event 38).
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Only chNo lacks a default; the three strings start empty, so Kotlin code can build one from chNo
 * alone.
 */
data class ChatPromotionInfo(
    @SerializedName("ch_no")
    val chNo: Int,
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = ""
)
