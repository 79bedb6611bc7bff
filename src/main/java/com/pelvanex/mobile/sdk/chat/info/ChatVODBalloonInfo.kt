/*
 * Holds one balloon event record that Gson fills from snake_case JSON keys.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * The JSON key type is read into the Boolean isDefaultImg, and count and chNo have no default in
 * code.
 */
data class ChatVODBalloonInfo(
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

    @SerializedName("type")
    val isDefaultImg: Boolean,

    @SerializedName("after_api")
    val afterAPI: String = "",

    @SerializedName("ch_no")
    val chNo: Int,
)
