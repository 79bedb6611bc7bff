/*
 * Poll state change (event 33).
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * All three ints lack defaults, so Kotlin code must pass chNo, pollNo and state.
 */
data class ChatPollInfo(
    @SerializedName("ch_no")
    val chNo: Int,
    @SerializedName("poll_no")
    val pollNo: Int,
    @SerializedName("state")
    val state: Int
)
