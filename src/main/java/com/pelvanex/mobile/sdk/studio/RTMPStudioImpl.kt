/*
 * Runs a live RTMP broadcast by tying the base studio's camera and encoder pipeline to an
 * RTMPStreamer. Commands from callers are queued onto a dedicated command thread and dispatched
 * one at a time to camera, encoder, mic and virtual-scene operations. Every call into the streamer
 * is queued onto a second native thread, so streamer work runs in order on one thread. Encoded
 * frames arrive through the streamer callback and are forwarded to the streamer and the debug
 * view, while status reports from the streamer become studio events and update the reconnect and
 * network-state fields. init must run before any command is sent, and release tears both threads
 * down.
 */
package com.pelvanex.mobile.sdk.studio

import debug.DebugView

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.pelvanex.mobile.sdk.player.live.data.PacketData
import com.pelvanex.mobile.sdk.streamer.RTMPStreamer
import com.pelvanex.mobile.sdk.studio.config.StudioConfig
import com.pelvanex.mobile.sdk.studio.data.StudioEvent
import com.pelvanex.mobile.sdk.studio.data.input.StudioCommand
import com.pelvanex.mobile.sdk.studio.data.input.VirtualCommand

import org.json.JSONException

import util.AppLog
import util.StateDelegates

internal class RTMPStudioImpl : BaseStudioImpl(), RTMPStreamer.RTMPStreamerCallback {
    private val TAG = "SDK_RTMPStudioImpl"

    private var streamer: RTMPStreamer? = null

    private var nativeHandler: Handler? = null
    private var commandHandler: Handler? = null

    private var currentNetworkState by StateDelegates.state(0)
    private var isReconnecting by StateDelegates.state(false)

    override fun getTag(): String = TAG

    /**
     * Forces a landscape config before the base class sees it: a 720x1280 request becomes 1280x720
     * for both video and camera sizes. The order of the last three calls matters: commandListen
     * calls stopHandler, which also clears nativeHandler, so initHandler must come after it, and
     * initRtmpStreamer posts to nativeHandler, so the streamer is created only if the native
     * thread already exists.
     */
    override fun init(context: Context?, config: StudioConfig) {
        AppLog.debug(TAG, "in")
        AppLog.debug(TAG, "config:$config")
        if (config.videoWidth < config.videoHeight) {
            val width = config.videoWidth
            val height = config.videoHeight
            config.videoWidth = height
            config.videoHeight = width
            config.cameraWidth = height
            config.cameraHeight = width
        }

        super.init(context,config)
        debugView?.apply {
            showUrl(config.rtmpUrl, 0)
        }
        commandListen()
        initHandler()
        initRtmpStreamer()
        AppLog.debug(TAG, "out")
    }

    // Send Command Handle [CTRL THREAD]
    override fun sendCommand(command: StudioCommand) {
        commandHandler?.obtainMessage(-1, command)?.sendToTarget()
    }

    /**
     * Both threads are stopped after the base release; pending commands and native calls are
     * discarded rather than run.
     */
    override fun release() {
        super.release()
        stopHandler()
        streamer?.stop()
        streamer = null
    }

    // Command Handle [Command THREAD]
    private fun commandListen() {
        stopHandler()

        // Each command runs on this thread in arrival order, so camera and streamer operations
        // never overlap each other; unknown command types fall through the when and are ignored.
        commandHandler =
            object : Handler(HandlerThread("RTMP_HandlerThread").apply { start(); }.looper) {
                override fun handleMessage(msg: Message) {
                    AppLog.debug(TAG, "command type:${msg.obj as StudioCommand}")
                    when (msg.obj) {
                        is StudioCommand.StandByRTMP -> {
                            standby(msg.obj as StudioCommand.StandByRTMP)
                        }
                        is StudioCommand.Action -> {
                            start()
                        }
                        is StudioCommand.Close -> {
                            stop(msg.obj as StudioCommand.Close)
                        }
                        is StudioCommand.Camera -> {
                            changeCamera(msg.obj as StudioCommand.Camera)
                        }
                        is StudioCommand.Preview -> {
                            msg.obj as StudioCommand.Preview

                            // A portrait preview is turned to landscape to match the orientation
                            // init forces, e.g. 720x1280 at some bitrate becomes Preview(1280,
                            // 720, same bitrate).
                            if ((msg.obj as StudioCommand.Preview).width < (msg.obj as StudioCommand.Preview).height) {
                                StudioCommand.Preview(
                                    (msg.obj as StudioCommand.Preview).height,
                                    (msg.obj as StudioCommand.Preview).width,
                                    (msg.obj as StudioCommand.Preview).bitrate
                                ).let {
                                    resetPreview(it)
                                }
                            } else {
                                resetPreview(msg.obj as StudioCommand.Preview)
                            }
                        }
                        is StudioCommand.Mic -> {
                            mute(msg.obj as StudioCommand.Mic)
                        }
                        is StudioCommand.Bitrate -> {
                            bitrate(msg.obj as StudioCommand.Bitrate)
                        }
                        is StudioCommand.Flash -> {
                            flash(msg.obj as StudioCommand.Flash)
                        }
                        is StudioCommand.Filter -> {
                            filter(msg.obj as StudioCommand.Filter)
                        }
                        is StudioCommand.ManualFocus -> {
                            cameraFocus(msg.obj as StudioCommand.ManualFocus)
                        }
                        is StudioCommand.AutoFocus -> {
                            cameraAutoFocus(msg.obj as StudioCommand.AutoFocus)
                        }
                        is StudioCommand.MultiCamera -> {
                            multiCamera(msg.obj as StudioCommand.MultiCamera)
                        }
                        is StudioCommand.AdaptiveMode -> {
                            setAdaptivePublish((msg.obj) as StudioCommand.AdaptiveMode)
                        }
                        is StudioCommand.Framerate -> {
                            setVideoFramerate(msg.obj as StudioCommand.Framerate)
                        }
                        is StudioCommand.USBCameraOpen -> {
                            openExternalCamera(msg.obj as StudioCommand.USBCameraOpen)
                        }
                        is StudioCommand.USBCameraClear -> {
                            clearExternalCamera()
                        }
                        is VirtualCommand -> {
                            when (msg.obj) {
                                is VirtualCommand.VirtualMode -> {
                                    setVirtualMode(
                                        msg.obj as VirtualCommand.VirtualMode
                                    )
                                }
                                is VirtualCommand.VirtualAddImage -> {
                                    addVirtualAssetsImage(msg.obj as VirtualCommand.VirtualAddImage)
                                }
                                is VirtualCommand.VirtualViewControl -> {
                                    setVirtualViewControl(msg.obj as VirtualCommand.VirtualViewControl)
                                }
                                is VirtualCommand.VirtualBackGroundImage -> {
                                    setVirtualBackGroundImage(msg.obj as VirtualCommand.VirtualBackGroundImage)
                                }
                                is VirtualCommand.VirtualResetCameraPosition -> {
                                    setVirtualResetCameraPosition()
                                }
                                is VirtualCommand.VirtualResetVrmPosition -> {
                                    setVirtualResetVrmPosition()
                                }
                                is VirtualCommand.VirtualVrmLoad -> {
                                    setVirtualVrmLoad(msg.obj as VirtualCommand.VirtualVrmLoad)
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Pending messages are removed first, so quitSafely then lets only the message already running
     * finish before each looper ends; both fields are nulled so later posts become no-ops instead
     * of reaching a dead thread.
     */
    private fun stopHandler() {
        commandHandler?.removeCallbacksAndMessages(null)
        commandHandler?.looper?.quitSafely()
        commandHandler = null
        nativeHandler?.removeCallbacksAndMessages(null)
        nativeHandler?.looper?.quitSafely()
        nativeHandler = null
    }

    private fun initHandler() {
        nativeHandler = Handler(HandlerThread("NATIVE-THREAD").apply { start() }.looper)
    }

    /**
     * Creation, init and callback registration run together on the native thread, so later native
     * calls queued behind them see a ready streamer.
     */
    private fun initRtmpStreamer() {
        AppLog.debug(TAG, "in")
        safeNativeCall {
            streamer?.stop()
            streamer = RTMPStreamer()
            streamer?.init()
            streamer?.setCallback(this)
        }
        AppLog.debug(TAG, "out")
    }

    // set SPS PPS
    override fun onJoin(sps: ByteArray?, pps: ByteArray?) {
        safeNativeCall {
            streamer?.setAVCParameterSet(sps, sps?.size ?: 0, pps, pps?.size ?: 0)
        }
    }

    /**
     * The streamer send is queued on the native thread, but the debug view receives the same frame
     * right away on the calling thread; keyFrame selects the I-frame or P-frame packet type.
     */
    override fun onSendVideo(src: ByteArray?, size: Int, pts: Long, keyFrame: Boolean) {
        safeNativeCall {
            streamer?.sendVideo(src, size, pts, keyFrame)
        }

        debugView?.sendPacket(
            src,
            size,
            pts,
            if (keyFrame) {
                PacketData.MEDIA_FREAM_TYPE.VIDEO_IFRAME
            } else {
                PacketData.MEDIA_FREAM_TYPE.VIDEO_PFRAME
            }
        )
    }

    /**
     * Every audio frame is sent to the streamer with the fourth argument fixed to true.
     */
    override fun onSendAudio(src: ByteArray?, size: Int, pts: Long) {
        safeNativeCall {
            streamer?.sendAudio(src, size, pts, true)
        }

        debugView?.sendPacket(src, size, pts, PacketData.MEDIA_FREAM_TYPE.AUDIO_FRAME)

    }

    @Throws(JSONException::class)
    override fun onReceiveData(state: Int, responseData: String?) {
        val event = StudioEvent.ResponseData(
            state,
            responseData?.trim()?.let { Regex("\\r\\n|\\r|\\n|\\n\\r").replace(it, "") } ?: ""
        )
        when (event.result) {
            // A connect failure ends the broadcast only after a reconnect has been reported; a
            // failure on the first connect is just logged and forwarded.
            RTMP_NETWORK_CONNECT_FAILED -> {
                AppLog.debug(TAG, "RTMP_NETWORK_CONNECT_FAILED")
                if (isReconnecting) {
                    forceStop()
                }
            }

            RTMP_NETWORK_RECONNECTING -> {
                AppLog.debug(TAG, "RTMP_NETWORK_RECONNECTING")
                if (!isReconnecting) {
                    isReconnecting = true
                }
            }

            // This result code carries a payload whose network_state value is read as an Int, sent
            // as its own NetState event and remembered for standby.
            RTMP_NETWORK_STATE -> {
                event.toJson().get("network_state").let { state ->
                    sendEvent(StudioEvent.NetState(state as Int))
                    updateNetworkState(state)
                }
            }

            RTMP_NETWORK_CONNECTED -> {
                AppLog.debug(TAG, "RTMP_NETWORK_CONNECTED")
            }

            RTMP_NETWORK_CONNECTING -> {
                AppLog.debug(TAG, "RTMP_NETWORK_CONNECTING")
            }

            RTMP_NETWORK_STARTED -> {
                AppLog.debug(TAG, "RTMP_NETWORK_STARTED")
                // A successful start clears the reconnect flag, so a later connect failure is
                // treated like a first-attempt failure again.
                isReconnecting = false
            }

            RTMP_NETWORK_STOPPED -> {
                AppLog.debug(TAG, "RTMP_NETWORK_STOPPED")
            }
        }
        sendEvent(event)
    }

    private fun setAdaptivePublish(command: StudioCommand.AdaptiveMode) {
    }

    // Start
    @Synchronized
    private fun start() {
        // Runs on the command thread and calls the streamer directly, not through the native
        // queue, using the config as it stands, including any URL set by standby.
        AppLog.debug(TAG, "in config:$studioConfig")
        streamer?.start(studioConfig)
        startCamera()
        AppLog.debug(TAG, "out")
    }

    // Stop
    @Synchronized
    private fun stop(command: StudioCommand.Close?) {
        AppLog.debug(TAG, "in")
        // The streamer is stopped immediately while the camera stop waits 100 ms on the command
        // thread, so the streamer always stops before the camera does. When reached through
        // forceStop from a streamer callback, the camera stop is still posted to the command
        // thread.
        commandHandler?.postDelayed({
            stopCamera()
        }, 100)
        streamer?.stop()
        AppLog.debug(TAG, "out")
    }

    // Standby
    private fun standby(command: StudioCommand.StandByRTMP) {
        // Only the URL is stored here; it takes effect on the next start. The last known network
        // state is then re-sent so a listener gets a state without waiting for the streamer.
        studioConfig.rtmpUrl = command.rtmpUrl
        sendEvent(StudioEvent.NetState(currentNetworkState))
    }

    // Force Stop
    private fun forceStop() {
        AppLog.debug(TAG, "in")
        stop(null)
        sendEvent(StudioEvent.Close(0))
        AppLog.debug(TAG, "out")
    }

    private val lock = Any()

    /**
     * Keeps only the latest value; a repeated state returns early and leaves the field unchanged.
     */
    private fun updateNetworkState(state: Int) {
        AppLog.debug(TAG, "updateNetworkState: $state")
        if (currentNetworkState == state) {
            return
        }
        currentNetworkState = state
    }

    /**
     * NativeHandler
     */
    private fun safeNativeCall(delayMillis: Long = 0, operation: () -> Unit) {
        if (delayMillis > 0) {
            //NATIVE_HANDLER post handle and delay
            nativeHandler?.postDelayed(
                {
                    try {
                        operation()
                    } catch (e: Exception) {
                        AppLog.error(TAG, "Native operation failed", e)
                    }
                },
                delayMillis
            )
        } else {
            //NATIVE_HANDLER post handle
            nativeHandler?.post {
                try {
                    operation()
                } catch (e: Exception) {
                    AppLog.error(TAG, "Native operation failed", e)
                }
            }
        }
    }

    /**
     * Events go to the base class's eventHandler and are dropped if it is null.
     */
    private fun sendEvent(event: StudioEvent) {
        eventHandler
            ?.obtainMessage(-1, event)
            ?.sendToTarget()
    }

    private companion object {
        const val NATIVE_THREAD_NAME = "NATIVE-THREAD"

        const val RTMP_NETWORK_STATE_IDLE = -1
        const val RTMP_NETWORK_STATE_COOL = 0
        const val RTMP_NETWORK_STATE_TERRIBLE = 2

        /**
         * Result codes reported through onReceiveData; RTMP_NETWORK_STATE shares the value 0 with
         * RTMP_NETWORK_STATE_COOL, but the two belong to different groups, result codes here and
         * network_state payload values above, so they are never compared with each other.
         */
        const val RTMP_NETWORK_ERROR = 500
        const val RTMP_NETWORK_STATE = 0
        const val RTMP_NETWORK_CONNECTED = 200
        const val RTMP_NETWORK_CONNECTING = 201
        const val RTMP_NETWORK_RECONNECTING = 202
        const val RTMP_NETWORK_STARTED = 300
        const val RTMP_NETWORK_STOPPED = 301
        const val RTMP_NETWORK_CONNECT_FAILED = 400
        const val RTMP_NETWORK_DISCONNECTED = 401
    }
}
