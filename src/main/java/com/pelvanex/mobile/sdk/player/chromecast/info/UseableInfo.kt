/*
 * Holds one boolean usability flag as an immutable value with structural equality.
 */
package com.pelvanex.mobile.sdk.player.chromecast.info

data class UseableInfo(val isUsable: Boolean)
