/*
 * Gson-mapped chat item record pairing a channel number and id with a code, a time, a data string
 * and a declared data size.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

public data class ChatUseItemInfo(
    @SerializedName("ch_no")
    val chNo: Int,
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("code")
    val type: Int,
    @SerializedName("time")
    val remainTime: Int,
    @SerializedName("data_size")
    val dataSize: Int,
    @SerializedName("data")
    val data: String = ""
)
