/*
 * Error report mapped by Gson, pairing a server type with server and local error codes under
 * snake_case JSON keys.
 */
package com.pelvanex.mobile.sdk.player.live.data

import com.google.gson.annotations.SerializedName

data class ErrorData(
    @SerializedName("server_type")
    val serverType: String,
    @SerializedName("server_error")
    var serverError: Int,
    @SerializedName("local_error")
    var localError: Int
)
