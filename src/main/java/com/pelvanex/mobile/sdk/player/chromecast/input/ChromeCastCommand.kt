/*
 * Models the commands a caller can issue as a sealed hierarchy, so a when over ChromeCastCommand
 * can cover every case exhaustively.
 */
package com.pelvanex.mobile.sdk.player.chromecast.input

import org.json.JSONObject

sealed class ChromeCastCommand private constructor() {

    object Play : ChromeCastCommand()

    object Pause : ChromeCastCommand()

    object Stop : ChromeCastCommand()

    data class SendMessage(val json: String) : ChromeCastCommand()

    data class Volume(val value: Double) : ChromeCastCommand()

    /**
     * Carries the media URL, live flag, three text labels, two image URLs and a JSONObject of
     * extra data.
     */
    data class Start(
        val url: String,
        val isLive: Boolean,
        val title: String,
        val subTitle: String,
        val studio: String,
        val imgUrl: String,
        val bigImgUrl: String,
        val customData: JSONObject,
    ) : ChromeCastCommand()
}
