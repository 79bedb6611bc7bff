/*
 * Ice mode change (event 20): who may chat now, one of ChatDefine.IceMode.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatIceModeInfo(
    @SerializedName("mode")
    val mode: Int
)
