/*
 * Immutable server address, an IP string and port, compared by value.
 */
package com.pelvanex.mobile.sdk.player.live.input

data class ServerInfo(
    val ip: String,
    val port: Int
)
