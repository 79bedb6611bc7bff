package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * 특정 조건에 대한 content 타입 및 실결제 수신
 */
data class ChatMissionGiftInfo(
    @SerializedName("chno")
    val channelNo: Int,
    @SerializedName("is_relay")
    val isSubRoom: Boolean,
    @SerializedName("key")
    val key: Int,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image")
    val imageName: String = "",
    @SerializedName("gift_count")
    val count: Int,
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("bj_nick")
    val bjNick: String = "",
)
