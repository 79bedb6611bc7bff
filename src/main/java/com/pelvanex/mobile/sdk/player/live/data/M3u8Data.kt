/*
 * Immutable description of one stream quality: its name, bit rate and frame size.
 */
package com.pelvanex.mobile.sdk.player.live.data

data class M3u8Data(
    val quality: String,
    val bps: Int,
    val width: Int,
    val height: Int
)
