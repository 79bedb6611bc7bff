/*
 * Gson maps a notice payload's JSON keys onto these immutable properties.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * JSON key state becomes the Boolean isMsgOn, and msg defaults to an empty string.
 */
data class ChatBJNoticeInfo(@SerializedName("ch_no") val chNo: Int,
                            @SerializedName("state") val isMsgOn: Boolean,
                            @SerializedName("type") val type: Int,
                            @SerializedName("msg") val msg: String = "")
