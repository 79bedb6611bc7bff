/*
 * Holds an admin notice: its message text and a numeric type.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatAdminNoticeInfo(
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("type")
    val type: Int
)
