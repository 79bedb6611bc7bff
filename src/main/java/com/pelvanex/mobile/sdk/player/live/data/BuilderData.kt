/*
 * Mutable holder of device, app and SDK settings that PlayData copies field by field when it is
 * built; every field starts at zero, false or empty.
 */
package com.pelvanex.mobile.sdk.player.live.data

class BuilderData {
    var appVersion: Int = 0
    var deviceType: Int = 0
    var isEmule: Boolean = false
    var isWifi: Boolean = false
    var sdkVersion: Int = 0
    var model: String = ""
    var carrier: String = ""
    var market: String = ""
    var userAgent: String = ""
    var sdkLab: String = ""
    var sdkConfig: String = ""
}
