/*
 * Wraps a single integer that Gson reads from JSON key state.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatBJStateInfo(@SerializedName("state") val state: Int)
