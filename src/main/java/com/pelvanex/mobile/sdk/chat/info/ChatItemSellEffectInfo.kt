/*
 * Carries an item-sell effect message parsed by Gson, each property bound to the JSON key named in
 * its annotation.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Only chNo and count have no default, so Kotlin callers must pass both.
 */
data class ChatItemSellEffectInfo(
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
    @SerializedName("msg2")
    val msg2: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("default_img_url")
    val defaultImgUrl: String = "",
    @SerializedName("count")
    val count: Int
)
