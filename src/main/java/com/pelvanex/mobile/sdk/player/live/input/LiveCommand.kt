/*
 * Defines the closed set of commands a live player can be sent, each carrying only the values it
 * needs, so a `when` over `LiveCommand` can cover every case.
 */
package com.pelvanex.mobile.sdk.player.live.input

import com.pelvanex.mobile.sdk.player.live.data.ResourceManagerInfoData

sealed class LiveCommand {
    /**
     * Only quality, volume, isMute and broadNo are `var`, so only these can change on an existing
     * instance; `qualityNames` defaults to a new empty list for each instance.
     */
    data class Start(
        var quality: String,
        var volume: Float,
        var isMute: Boolean,
        val cookie: String? = null,
        val gatewayServer: ServerInfo,
        val centerServer: ServerInfo,
        val resourceInfo : ResourceManagerInfoData,
        val forceQuality : String = "none",
        val bjId : String,
        var broadNo: Int,
        val pwd: String = "",
        val bitrate: Int,
        val fanTicket: String? = null,
        val binBoutLog: String,
        val suvLog: String,
        val broadDeviceType: Int,
        val qualityNames: ArrayList<String> = arrayListOf(),
        val enableLowLatency : Boolean = false,
    ) : LiveCommand()

    data class Quality(val quality: String = "auto", val isAdaptiveMode: Boolean = false) : LiveCommand()
    /**
     * Only broadNo is required; by default it restarts at full volume (1f), unmuted and not
     * smooth.
     */
    data class ReStart(
        val broadNo: Int,
        val startVolume: Float = 1f,
        val isSmoothRestart: Boolean = false,
        val isMute: Boolean = false,
    ) : LiveCommand()

    /**
     * A singleton with no data, so every Stop is the same instance.
     */
    object Stop : LiveCommand()
    data class Volume(val volume: Float) : LiveCommand()
    data class Mute(val enable: Boolean) : LiveCommand()
    data class WifiMode(val enable: Boolean) : LiveCommand()
    data class AutoQualityRange(val qualityNames: List<String>, val startQualityName: String) : LiveCommand()
    data class LowLatency(val enable: Boolean) : LiveCommand()
    data class LiveUA(val log: String) : LiveCommand()

    /**
     * Takes a direct url rather than server info.
     */
    data class StartHls(val volume: Float, val url: String, val broadNo : Int, val isMute: Boolean = false) : LiveCommand()

}
