package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * 미션 정산 시작 수신
 */
data class ChatMissionSettleInfo(
    @SerializedName("is_relay")
    val isSubRoom: Boolean,
    @SerializedName("key")
    val key: Int,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image")
    val imageName: String = "",
    @SerializedName("settle_count")
    val count: Int,
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("bj_nick")
    val bjNick: String = "",
)
