/*
 * Describes one ADCon effect event in chat, read with Gson, where each property takes the JSON key
 * named in its annotation.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty, but the Int and Boolean fields have no defaults, so a Kotlin call must
 * supply chNo, count, fanIndex and the three flags; key "sequence" fills fanIndex.
 */
data class ChatADConEffectInfo(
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
    val count: Int,
    // fan index
    @SerializedName("sequence")
    val fanIndex: Int,

    @SerializedName("top_fan")
    val isTopFan: Boolean,
    @SerializedName("chief")
    val isChief: Boolean,
    @SerializedName("sub_room")
    val isSubRoom: Boolean
)
