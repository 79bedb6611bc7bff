/*
 * Pairs a message string with its namespace string as one immutable value.
 */
package com.pelvanex.mobile.sdk.player.chromecast.info

data class RecvMsgInfo(val namespace: String, val msg: String)
