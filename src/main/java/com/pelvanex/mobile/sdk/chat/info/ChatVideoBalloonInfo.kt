/*
 * Video balloon gift (event 50), read like ChatVODBalloonInfo.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * chNo comes last in the constructor, after fileName; count and chNo have no default, so
 * positional Kotlin calls must supply both in this order.
 */
data class ChatVideoBalloonInfo(
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("count")
    val count: Int,
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("ch_no")
    val chNo: Int
)
