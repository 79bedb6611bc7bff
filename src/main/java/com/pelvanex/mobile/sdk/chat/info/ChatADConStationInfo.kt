/*
 * Describes an ADCon station event in chat, with properties taken from the JSON keys in their Gson
 * annotations.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Only count and chNo lack defaults, so a Kotlin call must supply them.
 */
data class ChatADConStationInfo(
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("count")
    val count: Int,
    @SerializedName("ch_no")
    val chNo: Int
)
