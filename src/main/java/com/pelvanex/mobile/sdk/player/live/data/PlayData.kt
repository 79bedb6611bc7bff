/*
 * Collects the settings one live playback session needs. Construction copies device and app fields
 * from an optional BuilderData, and a null BuilderData leaves each at zero, false or empty.
 * setStartInput then supplies the start command and resource info. The read-only getters below
 * re-read that command on every access, so they follow the latest call and return their defaults
 * before the first one.
 */
package com.pelvanex.mobile.sdk.player.live.data

import com.pelvanex.mobile.sdk.player.live.input.LiveCommand
import com.pelvanex.mobile.sdk.player.live.input.ServerInfo
import com.pelvanex.mobile.sdk.player.live.input.deepCopy

class PlayData(data: BuilderData?) {

    var deviceType: Int = data?.deviceType ?: 0
    var isEmule: Boolean = data?.isEmule ?: false
    var isWifi: Boolean = data?.isWifi ?: false
    var model: String = data?.model ?: ""
    var carrier: String = data?.carrier ?: ""
    var market: String = data?.market ?: ""
    var appVersion: Int = data?.appVersion ?: 0
    var sdkVersion: Int = data?.sdkVersion ?: 0
    var userAgent: String = data?.userAgent ?: ""
    var signedCookie: String? = ""
    var isEnableFeaturing = true
    var centerQualityNames: ArrayList<String> = ArrayList()
    var sdkLab: String = data?.sdkLab ?: ""
    var sdkConfig: String = data?.sdkConfig ?: ""
    /**
     * Still null while the initializers just below run, so quality, broadNo and binBoutLog always
     * begin as "auto", 0 and empty until setStartInput assigns them.
     */
    var startData: LiveCommand.Start? = null
    var quality: String = startData?.quality ?: "auto"
    var broadNo: Int = startData?.broadNo ?: 0
    var binBoutLog: String = startData?.binBoutLog ?: ""
    val volume get() = startData?.volume ?: 1.0f
    val isMute get() = startData?.isMute ?: false
    val forceQuality get() = startData?.forceQuality ?: "none"
    val bjId get() = startData?.bjId ?: ""
    val pwd get() = startData?.pwd ?: ""
    val cookie get() = startData?.cookie ?: ""
    val broadDeviceType get() = startData?.broadDeviceType ?: 0
    /**
     * With no start command, each read returns a new empty list, so items added to the result are
     * not kept.
     */
    val qualityNames: ArrayList<String> get() = startData?.qualityNames ?: ArrayList()
    val suvLog get() = startData?.suvLog ?: ""
    val fanTicket get() = startData?.fanTicket ?: ""
    val bitrate get() = startData?.bitrate ?: 0
    /**
     * setStartInput leaves these fixed-parent fields, signedCookie, isEnableFeaturing and
     * centerQualityNames unchanged; they keep whatever was last assigned to them directly.
     */
    var fixedParentIP = 0L
    var fixedParentPort = 0
    var isFixedParent = false
    val gatewayServer get() = startData?.gatewayServer ?: ServerInfo("", 0)
    val centerServer get() = startData?.centerServer ?: ServerInfo("", 0)
    // Without resource info the broadcast is treated as PPV
    val isPPVBroad get() = resourceInfo?.ppvId != 0
    val isSubscriptionLive get() = resourceInfo?.isSubscriptionLive ?: false
    var enableLowLatency: Boolean = false
    var resourceInfo: ResourceManagerInfoData? = null

    fun setStartInput(input: LiveCommand.Start) {
        // The getters above read from this stored deepCopy result, not from the caller's input
        // object.
        startData = input.deepCopy()
        quality = input.quality
        broadNo = input.broadNo
        binBoutLog = input.binBoutLog
        // Only resourceInfo and enableLowLatency are taken from the input here. A null
        // resourceInfo makes isPPVBroad true and isSubscriptionLive false.
        resourceInfo = input.resourceInfo.clone()
        enableLowLatency = input.enableLowLatency
    }
}
