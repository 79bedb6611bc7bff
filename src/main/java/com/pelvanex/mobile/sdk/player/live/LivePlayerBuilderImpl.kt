/*
 * Collects player settings into a single BuilderData object through chained setters, then hands
 * that object to LivePlayerImpl.build. Call the setters before any build method, because each
 * build uses whatever the object holds at that moment. buildNewPlayer creates a fresh player keyed
 * by the next session id. The deprecated build methods instead take the main or multi-view player
 * from the shared pool held by ChatClientHolder.
 */
package com.pelvanex.mobile.sdk.player.live

import holder.ChatClientHolder
import android.content.Context
import android.text.TextUtils
import com.pelvanex.mobile.sdk.player.live.data.BuilderData
import util.AppLog
import util.SessionIdProvider

class LivePlayerBuilderImpl(
    val context: Context
) : LivePlayerBuilder {
    /**
     * This same instance is passed to every build call made through this builder.
     */
    private val builderData = BuilderData()

    override fun setSDKConfig(jsonStr: String): LivePlayerBuilder {
        builderData.sdkConfig = jsonStr
        return this
    }

    override fun setSDKLaboratory(jsonStr: String): LivePlayerBuilder {
        builderData.sdkLab = jsonStr
        return this
    }

    override fun setDeviceType(deviceType: Int): LivePlayerBuilder {
        AppLog.i("in:$deviceType")
        builderData.deviceType = deviceType
        return this
    }

    override fun setUserAgent(userAgent: String): LivePlayerBuilder {
        AppLog.i("in:$userAgent")
        // An empty string leaves any earlier user agent unchanged. Every occurrence of "Afreeca
        // API" is rewritten to "Afreeca Player".
        if (!TextUtils.isEmpty(userAgent)) {
            builderData.userAgent = userAgent.replace("Afreeca API", "Afreeca Player")
        }
        return this
    }

    override fun setAndroidBroadInfo(
        isEmlUser: Boolean,
        isWifiUser: Boolean,
        model: String,
        carrier: String,
        market: String,
        appVersion: Int,
        sdkVersion: Int
    ): LivePlayerBuilder {
        builderData.isEmule = isEmlUser
        builderData.isWifi = isWifiUser
        builderData.model = model
        builderData.carrier = carrier
        builderData.market = market
        builderData.appVersion = appVersion
        builderData.sdkVersion = sdkVersion
        return this
    }

    @Deprecated("Deprecated", ReplaceWith("buildNewPlayer()"))
    override fun buildMainPlayer(): LivePlayer {
        check()
        // The cast throws ClassCastException if the pooled player is not a LivePlayerImpl.
        return (ChatClientHolder.playerPool.mainPlayer() as LivePlayerImpl).apply {
            build(context, builderData)
        }
    }

    @Deprecated("Deprecated", ReplaceWith("buildNewPlayer()"))
    override fun buildMultiViewPlayer(): LivePlayer {
        check()
        return (ChatClientHolder.playerPool.multiViewPlayer() as LivePlayerImpl).apply {
            build(context, builderData)
        }
    }

    override fun buildNewPlayer(): LivePlayer {
        check()
        // Each call takes a new id from SessionIdProvider, so repeated calls yield separate
        // players.
        return LivePlayerImpl(SessionIdProvider.sessionId().toString()).apply {
            build(context, builderData)
        }
    }

    private fun check() {}
}
