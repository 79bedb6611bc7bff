package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Error Information structure
 *
 * BJ                               : broadcast jockey
 *
 */
data class ChatErrorInfo(
    @SerializedName("msg") val msg: String = "",
    @SerializedName("svc") val svcCode: Int, // error service code
    @SerializedName("code") val retCode: Int, // error return code
)
