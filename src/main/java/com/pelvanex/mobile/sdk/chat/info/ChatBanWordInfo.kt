/*
 * Pairs banWrod with replaceWord, both mapped by Gson from JSON and defaulting to empty strings.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatBanWordInfo(@SerializedName("replace_word") val replaceWord: String = "",
                           @SerializedName("ban_word") val banWrod: String = "")
