/*
 * Drives playback of an HLS stream on a Cast receiver and reports each change back to the caller
 * as messages on one Android Handler. Callers send commands through processCommand, which loads,
 * stops, plays, pauses, changes volume or sends custom messages on the current CastSession.
 * Listeners for cast state, sessions, media routes and remote media status feed onConnected,
 * onDisconnected and setState, which post the message codes to the handler. init must run first,
 * because it sets the lateinit context, namespace and router. onResume and onPause add and remove
 * the listeners, and nothing is delivered until setCallback supplies the handler.
 */
package com.pelvanex.mobile.sdk.player.chromecast

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouter
import com.pelvanex.mobile.sdk.player.chromecast.info.MediaStateInfo
import com.pelvanex.mobile.sdk.player.chromecast.info.RecvMsgInfo
import com.pelvanex.mobile.sdk.player.chromecast.info.UseableInfo
import com.pelvanex.mobile.sdk.player.chromecast.input.ChromeCastCommand
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import util.AppLog

// Handler message codes: 0 state info, 1 disconnected, 2 connected, 3 received message, 4 usable
class CastPlayerImpl : ICastPlayer {

    private val TAG = this::class.java.simpleName

    /**
     * Last known player state. Only setState changes it, and onConnected replays it to the handler
     * when a session starts or resumes.
     */
    private var state = MediaStatus.PLAYER_STATE_IDLE
    /**
     * Stays null until setCallback, and every post uses a safe call, so events raised before then
     * are dropped.
     */
    private var eventHandler: Handler? = null
    /**
     * Refreshed in init, onResume and onConnected. Player commands act through it and do nothing
     * while it is null.
     */
    private var castSession: CastSession? = null
    /**
     * Client whose status callback is registered. stop and onDisconnected unregister the callback
     * and reset this to null.
     */
    private var remoteMediaClient: RemoteMediaClient? = null

    // UI
    private var castContext: CastContext? = null
    private lateinit var mediaRouter: MediaRouter
    private lateinit var context: Context
    private var castButtonSet = false

    // custom namespace
    private lateinit var namespace: String


    /**
     * ICastPlayer Implements
     */
    override fun init(context : Context, namespace : String) {
        AppLog.log(TAG, "namespace:$namespace")
        // If CastContext cannot be obtained, the exception is only logged and castContext stays
        // null, so every listener call becomes a no-op. Context and namespace are assigned before
        // that point, so they are still set.
        try {
            this.context = context
            this.namespace = namespace

            castContext = CastContext.getSharedInstance(context)
            castSession = castContext?.sessionManager?.currentCastSession
        } catch (e : Exception) {
            AppLog.log(TAG, e.message)
        }

        // Kept outside the try so mediaRouter is always initialised, which setCastButton depends
        // on even when Cast setup failed.
        mediaRouter = MediaRouter.getInstance(context)
    }

    override fun getDeviceName(): String {
        // Returns an empty string when there is no session or device.
        return castSession?.castDevice?.friendlyName ?: ""
    }

    override fun isConnected(): Boolean {
        return castSession?.isConnected ?: false
    }

    /**
     * Must pair with onResume. While the listeners are removed, no state, session or usability
     * events arrive.
     */
    override fun onPause() {
        castContext?.removeCastStateListener(castStateListener)
        castContext?.sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
        mediaRouter.removeCallback(mediaRouterCallback)
    }

    override fun onResume() {
        castContext?.addCastStateListener(castStateListener)
        castContext?.sessionManager?.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        if (castButtonSet) {
            castContext?.mergedSelector?.let {
                mediaRouter.addCallback(it, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
            }
        }
        // Re-read because a session may have started or ended while the listeners were removed.
        castSession = castContext?.sessionManager?.currentCastSession

        // Any cast state ranked above NO_DEVICES_AVAILABLE counts as usable, and a missing
        // CastContext counts as unusable.
        val isUsable = (castContext?.castState ?: CastState.NO_DEVICES_AVAILABLE) > CastState.NO_DEVICES_AVAILABLE
        eventHandler?.obtainMessage(4, UseableInfo(isUsable))?.sendToTarget()
    }

    override fun processCommand(command : ChromeCastCommand) {
        AppLog.log(TAG, "Command:$command")

        when(command) {
            is ChromeCastCommand.Start -> start(command)
            is ChromeCastCommand.Stop -> stop()
            is ChromeCastCommand.Play -> play()
            is ChromeCastCommand.Pause -> pause()
            is ChromeCastCommand.SendMessage -> sendMessage(command)
            is ChromeCastCommand.Volume -> setVolume(command)
        }
    }

    /**
     * Reports usability right away and, if a session is already connected, a connected message
     * too, so a handler registered late still learns the current situation.
     */
    override fun setCallback(handler: Handler) {
        val isUsable = (castContext?.castState ?: CastState.NO_DEVICES_AVAILABLE) > CastState.NO_DEVICES_AVAILABLE
        AppLog.log(TAG, "isUsable:$isUsable")

        this.eventHandler = handler

        // Incoming custom-namespace messages are posted as code 3 through CustomChannel. This
        // attaches it to the session that exists when setCallback runs.
        castSession?.setMessageReceivedCallbacks(namespace, CustomChannel(this.eventHandler))

        this.eventHandler?.obtainMessage(4, UseableInfo(isUsable))?.sendToTarget()

        AppLog.log(TAG, "isConnected:\$" + castSession?.isConnected)
        if (castSession?.isConnected == true) {
            this.eventHandler?.obtainMessage(2)?.sendToTarget()
        }
    }

    /**
     * Starts active route discovery with the merged Cast selector and gives the button that
     * selector. Without a CastContext the button gets only the dialog factory and the framework
     * setup.
     */
    override fun setCastButton(button : CastRouterButton) {
        // register for media routes
        castButtonSet = true
        val mediaRouteSelector = castContext?.mergedSelector
        if (mediaRouteSelector != null) {
            mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
            button.setRouteSelector(mediaRouteSelector)
        }
        button.setDialogFactory(MediaRouteDialogFactory())

        CastButtonFactory.setUpMediaRouteButton(context, button)
    }

    /**
     * Private
     */
    private val castStateListener = CastStateListener { newState ->
        AppLog.log(TAG, "onCastStateChanged : $newState")
        // Posts code 4 on every cast state change so the UI can follow device availability.
        val isUsable = newState != CastState.NO_DEVICES_AVAILABLE
        eventHandler?.obtainMessage(4, UseableInfo(isUsable))?.sendToTarget()
    }

    /**
     * Route unselection or removal is treated as a disconnect in addition to session end events,
     * so one disconnect can run onDisconnected more than once. The client teardown happens only
     * the first time because remoteMediaClient is then null, but codes 0 and 1 are posted again.
     */
    private val mediaRouterCallback = object : MediaRouter.Callback() {
        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            AppLog.log(TAG, "onRouteUnselected : $reason")
            super.onRouteUnselected(router, route, reason)
            onDisconnected()
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            AppLog.log(TAG, "onRouteRemoved")
            super.onRouteRemoved(router, route)
            onDisconnected()
        }
    }

    private val sessionManagerListener = object : SessionManagerListener<CastSession> {
        override fun onSessionEnded(session: CastSession, error: Int) {
            AppLog.log(TAG, "onSessionEnded")
            onDisconnected()
        }
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            AppLog.log(TAG, "onSessionResumed")
            onConnected(session)
        }
        // Posts code 2 before replaying state. A resumed session replays state only and posts no
        // code 2 here.
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            AppLog.log(TAG, "onSessionStarted")
            eventHandler?.obtainMessage(2)?.sendToTarget()
            onConnected(session)
        }

        // Transitional events are only logged.
        override fun onSessionEnding(session: CastSession) {
            AppLog.log(TAG, "onSessionEnding")
        }
        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            AppLog.log(TAG, "onSessionResumeFailed")
            onDisconnected()
        }
        override fun onSessionStartFailed(session: CastSession, error: Int) {
            AppLog.log(TAG, "onSessionStartFailed")
            onDisconnected()
        }
        override fun onSessionStarting(session: CastSession) {
            AppLog.log(TAG, "onSessionStarting")
        }
        override fun onSessionResuming(session: CastSession, sessionId: String) {
            AppLog.log(TAG, "onSessionResuming")
        }
        override fun onSessionSuspended(session: CastSession, reason: Int) {
            AppLog.log(TAG, "onSessionSuspended")
        }
    }

    private val remoteMediaClientCallback = object : RemoteMediaClient.Callback() {
        // Buffering is checked first, then playing, then paused. Any other status, such as idle,
        // matches no branch and leaves state unchanged.
        override fun onStatusUpdated() {
            remoteMediaClient?.let {
                when {
                    it.isBuffering -> setState(MediaStatus.PLAYER_STATE_BUFFERING)
                    it.isPlaying -> setState(MediaStatus.PLAYER_STATE_PLAYING)
                    it.isPaused -> setState(MediaStatus.PLAYER_STATE_PAUSED)
                }
            }
        }
    }

    /**
     * Replays the stored state only when it is playing, paused or buffering. For example, a stored
     * PLAYING posts code 0 with MediaStateInfo(PLAYING), while a stored IDLE posts nothing.
     */
    private fun onConnected(session: CastSession) {
        AppLog.log(TAG, "onConnected : $state")
        castSession = session
        eventHandler?.let { session.setMessageReceivedCallbacks(namespace, CustomChannel(it)) }
        when (state) {
            MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.PLAYER_STATE_BUFFERING -> {
                eventHandler?.obtainMessage(0, MediaStateInfo(state))?.sendToTarget()
            }
        }
    }

    /**
     * Sets idle before posting code 1, so the handler receives the idle state message ahead of the
     * disconnected message.
     */
    private fun onDisconnected() {
        AppLog.log(TAG, "onDisconnected")
        setState(MediaStatus.PLAYER_STATE_IDLE)
        this.eventHandler?.obtainMessage(1)?.sendToTarget()

        remoteMediaClient?.let {
            it.stop()
            it.unregisterCallback(remoteMediaClientCallback)
            remoteMediaClient = null
        }
    }

    /**
     * Player control
     */
    private fun start(command : ChromeCastCommand.Start) {
        // Title, subtitle, studio and one image come from the command and describe the media on
        // the receiver.
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, command.title)
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, command.subTitle)
        movieMetadata.putString(MediaMetadata.KEY_STUDIO, command.studio)
        movieMetadata.addImage(WebImage(Uri.parse(command.bigImgUrl)))

        // isLive chooses STREAM_TYPE_LIVE over buffered. The content type is always HLS.
        val streamType = if (command.isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
        val mediaInfo = MediaInfo.Builder(command.url)
            .setStreamType(streamType)
            .setContentType("application/x-mpegurl")
            .setCustomData(command.customData)
            .setMetadata(movieMetadata)
            .build()

        // apply returns the client itself, so the field holds the session's client with the status
        // callback already registered, or null when there is no session, in which case load is
        // skipped.
        remoteMediaClient = castSession?.remoteMediaClient.apply {
            this?.registerCallback(remoteMediaClientCallback)
        }

        // Playback starts automatically from position 0.
        remoteMediaClient?.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .setCurrentTime(0)
                .build()
        )
    }

    private fun stop() {
        // Idle is posted before the client is torn down.
        setState(MediaStatus.PLAYER_STATE_IDLE)

        remoteMediaClient?.let {
            it.stop()
            it.unregisterCallback(remoteMediaClientCallback)
            remoteMediaClient = null
        }


        castContext?.let {
            // Passing true asks the framework to stop casting on the receiver as well. The
            // resulting session end then also runs onDisconnected through the listener.
            it.sessionManager?.endCurrentSession(true)
        }
    }

    /**
     * play and pause use the session's own client rather than the stored one, so they act even if
     * start was not called on this instance.
     */
    private fun play() {
        AppLog.log(TAG, "in")
        castSession?.let {
            it.remoteMediaClient?.play()
        }
    }

    private fun pause() {
        AppLog.log(TAG, "in")
        castSession?.let {
            it.remoteMediaClient?.pause()
        }
    }

    private fun setVolume(command : ChromeCastCommand.Volume) {
        castSession?.let {
            // The command value is a relative step added to the current device volume, e.g. 0.5 +
            // 0.1 gives 0.6. The result is kept within 0.0 to 1.0.
            it.volume = (it.volume + command.value).coerceIn(0.0, 1.0)
        }
    }

    /**
     * Every call posts code 0, even when the state is unchanged.
     */
    private fun setState(state : Int) {
        AppLog.log(TAG, "state:$state")
        this.state = state
        this.eventHandler?.obtainMessage(0, MediaStateInfo(state))?.sendToTarget()
    }


    /**
     * Sending and receiving messages
     */
    private fun sendMessage(command : ChromeCastCommand.SendMessage) {
        AppLog.log(TAG, "msg:${command.json}")
        castSession?.let {
            // Sends the raw JSON string on the namespace given to init.
            it.sendMessage(namespace, command.json)
        }
    }

    /**
     * A nested, not inner, class, so it holds only the handler and no reference to the player.
     */
    class CustomChannel(private val eventHandler: Handler?) : Cast.MessageReceivedCallback {
        override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
            eventHandler?.obtainMessage(3, RecvMsgInfo(namespace, message))?.sendToTarget()
        }
    }
}
