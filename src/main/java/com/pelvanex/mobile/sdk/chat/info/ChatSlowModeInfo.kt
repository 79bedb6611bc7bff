/*
 * Gson-read slow-mode setting that holds two time values from JSON auto_time and manual_time.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatSlowModeInfo(
    @SerializedName("auto_time")
    val autoTime: Int,
    @SerializedName("manual_time")
    val manualTime: Int
)
