/*
 * Gson-mapped translation state, a single integer read from key state.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

public data class ChatTranslationStateInfo(
    @SerializedName("state")
    val iState: Int
)
