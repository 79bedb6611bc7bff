/*
 * Holds one event record that Gson fills from snake_case JSON keys into camelCase fields.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * String fields default to empty, but count and chNo have no default and must be passed when
 * constructing in code.
 */
data class ChatVODADConInfo(
    @SerializedName("bj_id")
    val bjId: String = "",

    @SerializedName("user_id")
    val userId: String = "",

    @SerializedName("user_nick")
    val userNick: String = "",

    @SerializedName("count")
    val count: Int,

    @SerializedName("img_url")
    val imgUrl: String = "",

    @SerializedName("msg")
    val msg: String = "",

    @SerializedName("ch_no")
    val chNo: Int,
)
