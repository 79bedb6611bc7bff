/*
 * Savvy notice (event 61): a notice text for the channel.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatSavvyNoticeInfo(
    @SerializedName("ch_no")
    val chNo: Int,
    @SerializedName("msg")
    val msg: String = ""
)
