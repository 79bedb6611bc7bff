/*
 * Gson-read setting that maps JSON mode to isHide and time to iTime.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatSetreMaintimeInfo(
    @SerializedName("mode")
    val isHide: Boolean,
    @SerializedName("time")
    val iTime: Int
)
