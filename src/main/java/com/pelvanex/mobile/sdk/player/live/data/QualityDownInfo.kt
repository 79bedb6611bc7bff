/*
 * Immutable value holding a single boolean, isForce; equality compares that flag.
 */
package com.pelvanex.mobile.sdk.player.live.data

data class QualityDownInfo(
    val isForce: Boolean
)
