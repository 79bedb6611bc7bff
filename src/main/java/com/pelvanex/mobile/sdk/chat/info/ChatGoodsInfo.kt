/*
 * Goods bought (events 36 and 37): buyer, item text and image, count.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatGoodsInfo(
    @SerializedName("ch_no")
    val chNo: Int,
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("count")
    val count: Int
)
