/*
 * Wraps one integer media state as an immutable, comparable value.
 */
package com.pelvanex.mobile.sdk.player.chromecast.info

data class MediaStateInfo(val state: Int)
