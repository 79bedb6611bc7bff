/*
 * Describes one star-balloon event read by Gson: the sender, the target bj_id, the count and
 * several display flags. Several properties are renamed from their JSON keys: sequence fills
 * fanIndex, chief fills isChief and flag fills isDefaultImg.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatStarBalloonInfo(
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("count")
    val count: Int,
    @SerializedName("sequence")
    val fanIndex: Int,
    @SerializedName("chief")
    val isChief: Boolean,
    @SerializedName("ch_no")
    val chNo: Int,
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("flag")
    val isDefaultImg: Boolean,
    @SerializedName("top_fan")
    val isTopFan: Boolean,
)
