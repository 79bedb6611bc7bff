/*
 * Collects broadcast settings into one StudioConfig through chained setters, then creates a studio
 * and hands it that config. Each setter writes one or two config fields, mostly logs the value,
 * and returns this builder so calls can be chained. The build methods construct a LiveStudioImpl
 * or RTMPStudioImpl and call init with the builder's context and the same config object. Setters
 * must be called before a build method so their values are in the config that init receives.
 */
package com.pelvanex.mobile.sdk.studio

import android.content.Context

import com.pelvanex.mobile.sdk.studio.config.StudioConfig

import util.AppLog

internal class LiveStudioBuilderImpl(val context: Context) : LiveStudioBuilder {

    /**
     * Log tag passed to AppLog by every setter that logs.
     */
    private val TAG = "LiveStudioBuilderImpl"

    /**
     * Single config shared by all setters and by every studio this builder creates; each build
     * passes this same instance rather than a new one.
     */
    private val studioConfig = StudioConfig()

    /**
     * Creates the studio and runs init before returning it, so callers get a studio that already
     * holds the context and the current settings.
     */
    override fun buildLiveStudio(): ILiveStudio {
        val liveStudioImpl = LiveStudioImpl()
        liveStudioImpl.init(context, studioConfig)
        return liveStudioImpl
    }

    /**
     * Same flow as buildLiveStudio, but with the RTMP implementation and with the RTMP flag set on
     * the config first.
     */
    override fun buildRTMPStudio(): ILiveStudio {
        val liveStudioImpl = RTMPStudioImpl()
        // Set before init so the studio sees it; because the config is shared, the flag stays true
        // for any later build from this builder, including buildLiveStudio.
        studioConfig.useRTMP = true
        liveStudioImpl.init(context, studioConfig)
        return liveStudioImpl
    }

    /**
     * Stores the grade in broadGrade as given, with no range check.
     */
    override fun setAdultState(broadGrade: Int): LiveStudioBuilder {
        AppLog.log(TAG, "broadGrade: $broadGrade")
        studioConfig.broadGrade = broadGrade
        return this
    }

    /**
     * Unlike most setters, this one and setDebugMode write their value without logging it.
     */
    override fun setAudioBufferSize(audioBuffersize: Int): LiveStudioBuilder {
        studioConfig.audioBuffersize = audioBuffersize
        return this
    }

    override fun setBitrate(videoBitrate: Int): LiveStudioBuilder {
        AppLog.log(TAG, "setBitrate: $videoBitrate")
        studioConfig.videoBitrate = videoBitrate
        return this
    }

    override fun setBroadEndMessage(broadEndMessage: String?): LiveStudioBuilder {
        AppLog.log(TAG, "broadEndMessage: $broadEndMessage")
        studioConfig.broadEndMessage = broadEndMessage
        return this
    }

    override fun setBroadLogInfo(broadKibanaLog: String?): LiveStudioBuilder {
        AppLog.log(TAG, "broadKibanaLog: $broadKibanaLog")
        studioConfig.broadKibanaLog = broadKibanaLog
        return this
    }

    override fun setBroadTitle(broadTitle: String?): LiveStudioBuilder {
        AppLog.log(TAG, "broadTitle: $broadTitle")
        studioConfig.broadTitle = broadTitle
        return this
    }

    override fun setCameraId(cameraId: Int): LiveStudioBuilder {
        AppLog.log(TAG, "setCameraId: $cameraId")
        studioConfig.cameraId = cameraId
        return this
    }

    override fun setCategoryNo(broadCategory: Int): LiveStudioBuilder {
        AppLog.log(TAG, "broadCategory: $broadCategory")
        studioConfig.broadCategory = broadCategory
        return this
    }

    override fun setCookie(userCookie: String?): LiveStudioBuilder {
        // the cookie is a session credential, so only its presence is logged
        AppLog.log(TAG, "userCookie: ${if (userCookie == null) "null" else "***"}")
        studioConfig.userCookie = userCookie
        return this
    }

    override fun setDebugMode(debugMode: Boolean): LiveStudioBuilder {
        studioConfig.debugMode = debugMode
        return this
    }

    override fun setDeviceCode(deviceCode: Int): LiveStudioBuilder {
        AppLog.log(TAG, "deviceCode: $deviceCode")
        studioConfig.deviceCode = deviceCode
        return this
    }

    override fun setDeviceModel(deviceModel: String?): LiveStudioBuilder {
        AppLog.log(TAG, "deviceModel: $deviceModel")
        studioConfig.deviceModel = deviceModel
        return this
    }

    override fun setDeviceUUID(deviceUUID: String?): LiveStudioBuilder {
        AppLog.log(TAG, "deviceUUID: $deviceUUID")
        studioConfig.deviceUUID = deviceUUID
        return this
    }

    override fun setDeviceVersion(deviceVersion: String?): LiveStudioBuilder {
        AppLog.log(TAG, "deviceVersion: $deviceVersion")
        studioConfig.deviceVersion = deviceVersion
        return this
    }

    override fun setEnableFrontMirror(enableFrontMirror: Boolean): LiveStudioBuilder {
        AppLog.log(TAG, "enableFrontMirror: $enableFrontMirror")
        studioConfig.enableFrontMirror = enableFrontMirror
        return this
    }

    override fun setFramerate(videoFramerate: Int): LiveStudioBuilder {
        AppLog.log(TAG, "setFramerate: $videoFramerate")
        studioConfig.videoFramerate = videoFramerate
        return this
    }

    override fun setIsAutoSave(isBroadAutoSave: Boolean): LiveStudioBuilder {
        AppLog.log(TAG, "isBroadAutoSave: $isBroadAutoSave")
        studioConfig.isBroadAutoSave = isBroadAutoSave
        return this
    }

    override fun setRTMPServerUrl(rtmpUrl: String?): LiveStudioBuilder {
        AppLog.log(TAG, "rtmpUrl: $rtmpUrl")
        studioConfig.rtmpUrl = rtmpUrl
        return this
    }

    override fun setServerIP(serverIp: String?): LiveStudioBuilder {
        AppLog.log(TAG, "serverIp: $serverIp")
        studioConfig.serverIp = serverIp
        return this
    }

    override fun setServerPort(serverPort: Int): LiveStudioBuilder {
        AppLog.log(TAG, "serverPort: $serverPort")
        studioConfig.serverPort = serverPort
        return this
    }

    override fun setUserId(userId: String?): LiveStudioBuilder {
        AppLog.log(TAG, "userId: $userId")
        studioConfig.userId = userId
        return this
    }

    /**
     * Stores the number in the config's userNo field.
     */
    override fun setUserUno(userNo: Int): LiveStudioBuilder {
        AppLog.log(TAG, "userNo: $userNo")
        studioConfig.userNo = userNo
        return this
    }

    /**
     * Writes the same value to videoHeight and cameraHeight, so camera and output height stay
     * equal; for example, setVideoHeight(720) leaves both at 720.
     */
    override fun setVideoHeight(videoHeight: Int): LiveStudioBuilder {
        AppLog.log(TAG, "setVideoHeight: $videoHeight")
        studioConfig.videoHeight = videoHeight
        studioConfig.cameraHeight = videoHeight
        return this
    }

    /**
     * Works like setVideoHeight for width: setVideoWidth(1280) sets both videoWidth and
     * cameraWidth to 1280, and a later call replaces both.
     */
    override fun setVideoWidth(videoWidth: Int): LiveStudioBuilder {
        AppLog.log(TAG, "setVideoWidth: $videoWidth")
        studioConfig.videoWidth = videoWidth
        studioConfig.cameraWidth = videoWidth
        return this
    }

}
