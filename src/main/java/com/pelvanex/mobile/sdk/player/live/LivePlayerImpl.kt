/*
 * Implements a live player that pulls media packets from a PlayerStreamer, feeds them to a
 * LiveRenderer, and reports events to the app as Handler messages with numeric ids. App calls such
 * as build, processCommand, release and most setters are handed to appToSdkHandler. Streamer and
 * renderer callbacks are turned into app messages through sendMessageToApp, which posts to
 * sdkToAppHandler and then to playerCallback. A PlayData instance holds the current session's
 * settings, and fields such as isPlaying, isNonstopWaiting and isLiveAdPlaying gate what each
 * command and callback may do. While a live ad plays, incoming packets are queued in
 * adPenddingData and pushed to the renderer once the ad ends.
 */
package com.pelvanex.mobile.sdk.player.live

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.pelvanex.mobile.sdk.player.live.data.BroadChangeData
import com.pelvanex.mobile.sdk.player.live.data.BroadCloseData
import com.pelvanex.mobile.sdk.player.live.data.BuilderData
import com.pelvanex.mobile.sdk.player.live.data.ChannelData
import com.pelvanex.mobile.sdk.player.live.data.ErrorData
import com.pelvanex.mobile.sdk.player.live.data.LogData
import com.pelvanex.mobile.sdk.player.live.data.M3u8Data
import com.pelvanex.mobile.sdk.player.live.data.MediaData
import com.pelvanex.mobile.sdk.player.live.data.NonstopStateData
import com.pelvanex.mobile.sdk.player.live.data.PacketData
import com.pelvanex.mobile.sdk.player.live.data.PeerInfoData
import com.pelvanex.mobile.sdk.player.live.data.PlayData
import com.pelvanex.mobile.sdk.player.live.data.PlayerStatusData
import com.pelvanex.mobile.sdk.player.live.data.QualityAutoChangeInfo
import com.pelvanex.mobile.sdk.player.live.data.QualityDownInfo
import com.pelvanex.mobile.sdk.player.live.data.RateControlData
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.AutoQualityRange
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.LiveUA
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.LowLatency
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.Mute
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.Quality
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.ReStart
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.Start
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.StartHls
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.Stop
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.Volume
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand.WifiMode
import com.pelvanex.mobile.sdk.player.live.input.TalkOnCommand
import com.pelvanex.mobile.sdk.player.live.renderer.LiveRenderer
import com.pelvanex.mobile.sdk.player.live.task.WaitEOSThread
import com.pelvanex.mobile.sdk.player.talkon.LiveTalkOn
import com.pelvanex.mobile.sdk.player.talkon.info.LiveTalkOnAcceptInfo
import com.pelvanex.mobile.sdk.player.talkon.info.LiveTalkOnInviteCancelInfo
import com.pelvanex.mobile.sdk.player.talkon.info.LiveTalkOnInviteInfo
import com.pelvanex.mobile.sdk.streamer.PlayerStreamer
import com.google.android.afexoplayer.chunk.Format
import g5.ActiveEventInfo
import g5.RemovedEventInfo
import g5.UpdatedEventInfo
import util.AppLog
import util.CallbackHandler
import j5.GsonParser
import j5.PacketQueue
import W4.LiveDebugger
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.UninitializedPropertyAccessException
import org.json.JSONObject

/**
 * Live player implementation
 */
internal class LivePlayerImpl(val id: String) :
    LivePlayer, LiveRenderer.ILiveRenderer, PlayerStreamer.StreamerCallback, LivePlayerSurface {

    private val TAG = "SDK_Player_$id"

    private val customGson: GsonParser = GsonParser()
    /**
     * Settings for the current session, built in build(), filled by start() through setStartInput
     * and read by setStreamer, restart and the quality helpers.
     */
    private var currentPlayData: PlayData
    private val streamer: PlayerStreamer
    private val renderer: LiveRenderer
    /**
     * Quality, bitrate and size of the last automatic HLS format change; null until
     * onChangeQuality runs and again after stop(). When set, getPlayerStatusData uses it to
     * override size, quality and bitrate.
     */
    private var m3u8Data: M3u8Data? = null
    private val talkOn: LiveTalkOn
    private val buffer: LivePlayerBuffer
    private val liveDebugger: LiveDebugger
    private val mainHandler: Handler
    private var context: Context? = null
    /**
     * Final receiver of every app-facing message; replaced by setCallback and nulled by release(),
     * after which messages are dropped by the safe calls.
     */
    private var playerCallback: Handler? = null
    /**
     * Relay for SDK-to-app messages, built on a display-priority HandlerThread; nulled by
     * release() so that sendMessageToApp becomes a no-op.
     */
    private var sdkToAppHandler: CallbackHandler? = null
    /**
     * Queue for app calls, built on its own HandlerThread; a null value after release() is what
     * makes build() create fresh handlers.
     */
    private var appToSdkHandler: CallbackHandler? = null
    /**
     * Set by release() and cleared by build(), so a teardown still queued when build() runs keeps
     * the threads, the context and the app's Handler.
     */
    @Volatile
    private var releasePending = false
    /**
     * Bitrate for the "original" quality, taken from channel info (infoType 4) and reported by
     * onChangeQuality when the HLS format id is "original".
     */
    private var originBiterate: Int = 0

    /**
     * AD 재생시 수신 패킷 보관
     */
    private val adPenddingData: PacketQueue<PacketData>

    /**
     * AD 재생시 수신 패킷의 오디오 카운트
     */
    private var adPeddingAudioCount = 0

    /**
     * While true, insertFrame queues packets in adPenddingData instead of rendering them, and the
     * HLS start thread keeps waiting.
     */
    @Volatile
    private var isLiveAdPlaying = false
    /**
     * Set when the nonstop state reports idle (state 0) and cleared on recovery, stop, start and
     * release; while set, buffering messages are not sent and quality changes are only stored.
     */
    private var isNonstopWaiting = false
    /**
     * Guards start against double starts and makes stop, mute, volume, low latency, UA log and
     * WiFi commands no-ops when nothing is playing.
     */
    private var isPlaying = false
    private var isGraceFull = true
    /**
     * True once setAutoQualityRange gets a start quality other than "none"; it makes "auto" map to
     * adaptiveBaseQuality instead of the hd/original default.
     */
    private var isChangedAdaptiveList = false
    /**
     * Streamer quality code that "auto" maps to while isChangedAdaptiveList is set; 2 is the code
     * for "hd".
     */
    private var adaptiveBaseQuality = 2
    /**
     * Cached player view, reused while the requested kind (SurfaceView or TextureView) matches;
     * stop() removes it from its parent and clears it on the main thread.
     */
    private var playerView: View? = null

    /**
     * Creates the collaborators and both message threads once per instance; build() recreates the
     * threads only after release() has cleared them.
     */
    init {
        AppLog.log(TAG, "in")

        streamer = PlayerStreamer(id)
        renderer = LiveRenderer(TAG)
        talkOn = LiveTalkOn()
        buffer = LivePlayerBuffer()
        liveDebugger = LiveDebugger()
        mainHandler = Handler(Looper.getMainLooper())

        // A Handler built with no arguments binds to the Looper of the constructing thread, so
        // this default callback needs that thread to have a Looper; setCallback replaces it.
        playerCallback = Handler()

        // Every message this handler receives is copied onto playerCallback with the same what and
        // obj, so app delivery always passes through this thread first.
        sdkToAppHandler = CallbackHandler(HandlerThread("SDKToApp_Player_$id", Process.THREAD_PRIORITY_DISPLAY)
            .apply { start() }.looper, Handler.Callback {
            playerCallback?.obtainMessage(it.what, it.obj)?.sendToTarget()
            true
        })

        appToSdkHandler = CallbackHandler(HandlerThread("AppToSDK_Player_$id")
            .apply { start() }.looper
        )

        adPenddingData = PacketQueue()
        currentPlayData = PlayData(null)
        AppLog.log(TAG, "out")
    }

    /**
     * Runs on the appToSdkHandler queue and only acts while playing; a surface set before start is
     * not stored here.
     */
    override fun setSurface(surface: Surface?, glSurfaceView: GLSurfaceView?) {
        appToSdkHandler?.execute {
            AppLog.log(TAG, "setSurface $surface isPlaying:$isPlaying, glSurface : $glSurfaceView")
            if (isPlaying) {
                try {
                    // With no GLSurfaceView given, the surface is passed to the renderer on its
                    // own.
                    if (glSurfaceView == null) renderer.setSurface(surface)
                    else renderer.setSurface(surface, glSurfaceView)
                } catch (ex: UninitializedPropertyAccessException) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Unlike the two-argument overload, this runs directly on the caller's thread and forwards
     * even when not playing; the player views call it from their surface callbacks.
     */
    override fun setSurface(surface: Surface?) {
        AppLog.log(TAG, "setSurface $surface isPlaying:$isPlaying, isValid:${surface?.isValid}")
        renderer.setSurface(surface)
    }

    private lateinit var glSurfaceView: GLSurfaceView

    /**
     * StreamerCallback
     */
    override fun getOnestoreKey(): String? = PlayerStreamer.getOnestoreKey()


    /**
     * Parses the JSON error string and prefixes the server error code with its server type before
     * sending message 1008.
     */
    override fun onStreamerError(errID: Int, errorString: String?) {
        var data: ErrorData? = customGson.parse(errorString, ErrorData::class.java)

        // Prefix example: server type "gateway" with server error 5 gives "205", so the app gets
        // 205; "center" uses 10 and "iss" uses 30, and any other type keeps the bare code.
        var serError: String = data?.getServerError().toString()
        when (data?.getServerType()) {
            "center" -> {
                serError = "10$serError"
            }
            "gateway" -> {
                serError = "20$serError"
            }
            "iss" -> {
                serError = "30$serError"
            }
        }

        data?.setLocalError(errID)
        // The prefixed string goes back into the error object as an Int, alongside the local
        // errID.
        data?.setServerError(Integer.parseInt(serError))
        sendMessageToApp(1008, data)
    }

    /**
     * Only acts while the chosen quality is "auto"; it reports the HLS format the adaptive player
     * switched to and mirrors it into media info and m3u8Data.
     */
    override fun onChangeQuality(format: Format?) {
        //자동변경
        if (format != null && TextUtils.equals(currentPlayData.getQuality(), "auto")) {
            val quality: String
            val bitrate: Int
            // Maps the format id to a quality name and a bitrate; for example "sd" gives 500 and
            // "hd4k" gives 4000. An unknown id returns before anything is sent or changed.
            when (format.id) {
                "hd" -> {
                    quality = "hd"
                    bitrate = 1000
                }
                "sd" -> {
                    quality = "sd"
                    bitrate = 500
                }
                "hd4k" -> {
                    quality = "hd4k"
                    bitrate = 4000
                }
                "hd8k" -> {
                    quality = "hd8k"
                    bitrate = 8000
                }
                "original" -> {
                    quality = "original"
                    // Uses the bitrate stored from channel info, which stays 0 if no channel info
                    // has arrived yet.
                    bitrate = originBiterate
                }
                else -> return
            }
            // Message 25 carries only the format id; the media updates below happen after it is
            // queued.
            sendMessageToApp(25, QualityAutoChangeInfo(format.id))

            // Copies the new format's video size and audio layout into the media info the renderer
            // already has, then hands it to the renderer again.
            currentMediaData?.apply {
                videoWidth = format.width
                videoHeight = format.height
                audioChannels = format.audioChannels
                audioSampleRate = format.audioSamplingRate
            }
            renderer.setMediaInfo(currentMediaData)
            // Stored so that later status queries report this format instead of the session's
            // chosen quality.
            m3u8Data = M3u8Data(quality, bitrate, format.width, format.height)

            // appToStreamerQuality turns the quality name into the streamer's numeric code for the
            // UA log.
            streamer.sendLiveUALog(appToStreamerQuality(quality), null)
        }
    }

    override fun onStreamerData(infoType: Int, data: Any?) {
        // Skips logging for the high-frequency info types, such as the per-packet type 8.
        if (infoType != 8 && infoType != 26 && infoType != 30 &&
            infoType != 9 &&
            infoType != 10
        ) {
            AppLog.log(TAG, "infoType:$infoType")
        }

        when (infoType) {
            // These info types are forwarded to the app unchanged, with the same id and payload.
            1, 2, 10, 11, 12, 14, 15, 20, 22, 24, 27, 31, 32 -> {
                sendMessageToApp(infoType, data)
            }

            // HLS info arrives as a pipe-separated string: broadcast number, first audio PTS,
            // playlist URL and a result code. Fewer than four fields is ignored.
            18 -> {
                val hlsInfoString = data as String
                AppLog.log(TAG, "hlsInfoString:$hlsInfoString")
                // The pipe is escaped because split takes a Regex here and a bare | would be
                // alternation.
                hlsInfoString.split(Regex("\\|")).takeIf { it.size > 3 }?.let {
                    val bno = it[0]
                    val pts = it[1]
                    val url = it[2]
                    val result = it[3]

                    val subcriptionLive = getSubscriptionLiveBroad()
                    // A nonzero result sends message 20 with the URL and stops; for subscription
                    // broadcasts message 32 is sent instead of playing here.
                    if (result.toInt() != 0) {
                        sendMessageToApp(20, url)
                        return
                    }
                    if (subcriptionLive) {
                        AppLog.log(TAG, "isSubcriptionLive")
                        sendMessageToApp(32, url)
                        return
                    }
                    // The first audio PTS is handed to the renderer before the broadcast check, so
                    // it is set even when the HLS start is then skipped.
                    renderer.setFirstAudioPTS(pts.toLong())
                    // Drops HLS info for a broadcast other than the current one, such as a stale
                    // reply after a broadcast change.
                    if (currentPlayData.getBroadNo() != bno.toInt()) {
                        AppLog.log(TAG, "bno:" + currentPlayData.getBroadNo() + " bno:" + bno.toInt())
                        return
                    }
                    hlsStreamStart(url, bno.toInt())
                }
            }
            26 -> {
                // Reports how much media is buffered ahead of the play position (bufferedPosition
                // minus currentPosition), narrowed to Int.
                streamer.setBufferDurtaion((renderer.bufferedPosition - renderer.currentPosition).toInt())
            }
            8 -> {
                // A safe cast, so a payload that is not PacketData becomes null and insertFrame
                // logs and returns.
                val packetData = data as? PacketData
                insertFrame(packetData)
            }
            16 -> {
                val bcd = data as BroadCloseData
                AppLog.log(TAG, "INFO_BROAD_CLOSE isByAdmin:" + bcd.isByAdmin())
                // A close by an admin sends nothing; otherwise WaitEOSThread, given the renderer,
                // runs the message-16 send through a lambda.
                if (!bcd.isByAdmin()) {
                    val waitEOSThread = WaitEOSThread({ sendMessageToApp(infoType, data) }, renderer)
                    waitEOSThread.start()
                }
            }
            5 -> {
                val changeData = data as BroadChangeData
                setCenterViewPreset(changeData.getQualityNames())
                // Unlike most types, this goes straight to playerCallback on the streamer's
                // thread, bypassing sdkToAppHandler, and throws no error when the callback is
                // null.
                val msg = playerCallback?.obtainMessage(infoType, data)
                msg?.sendToTarget()
            }

            25 -> {
                sendMessageToApp(infoType, customGson.parse(data as String?, QualityAutoChangeInfo::class.java))
            }
            7 -> {
                AppLog.log(TAG, "INFO_MEDIA_INFO")
                // Kept for onChangeQuality, setLowLatency and insertFrame, which reads
                // requestBufferPushTime from it during ad buffering.
                currentMediaData = data as MediaData
                renderer.setMediaInfo(currentMediaData)
                currentMediaData?.apply {
                    // The media info's default buffer length becomes the recommended buffer size
                    // used by LivePlayerBuffer.
                    buffer.setRecommandBufferSize(defaultBufferMillis)
                }
                sendMessageToApp(infoType, data)
            }
            6 -> {
                sendMessageToApp(infoType, data)
                liveDebugger.onPeerInfo(data as PeerInfoData?)
            }
            28 -> {
                liveDebugger.onLog(data as LogData)
            }
            13 -> {
                val ndata = data as NonstopStateData
                setCenterViewPreset(ndata.getQualityNames())
                when (ndata.getState()) {
                    0 -> {   //idle(대기시작)
                        // Entering nonstop idle suppresses buffering messages and defers quality
                        // changes until state 1 clears the flag.
                        isNonstopWaiting = true
                        sendMessageToApp(1005, ndata.getRemainTime())
                    }
                    1 -> {   //play (복구)
                        isNonstopWaiting = false
                        sendMessageToApp(1006, ndata)
                    }
                    11 -> {
                        sendMessageToApp(1007, ndata.getDelayTime())
                    }
                }
            }
            4 -> {
                val channelData = data as ChannelData
                val qualityNames = channelData.getQualityNames()
                setCenterViewPreset(qualityNames)
                // The center's quality list first narrows the playable qualities, then the
                // original bitrate is kept for onChangeQuality.
                originBiterate = channelData.getOriginBitrate()

                liveDebugger.setChannelInfo(channelData)
                sendMessageToApp(infoType, data)
            }
            23 -> {
                parseTalkOnInfo(data as String)
            }
            29 -> {
                // Only null or String payloads are parsed; the "action" field picks the message:
                // 1016 for active, 1017 for delete, inactive or local_exit, and 1018 for update.
                // Other actions send nothing.
                if (data == null || data is String) {
                    val json = data as String?
                    when (JSONObject(json ?: "").optString("action")) {
                        "active" -> sendMessageToApp(1016, customGson.parse(json, ActiveEventInfo::class.java))
                        "delete", "inactive", "local_exit" ->
                            sendMessageToApp(1017, customGson.parse(json, RemovedEventInfo::class.java))
                        "update" -> sendMessageToApp(1018, customGson.parse(json, UpdatedEventInfo::class.java))
                    }
                }
            }
            30 -> {
                // The streamer's rate-control value is applied as the renderer's playback rate.
                val ratePacketData = data as RateControlData

                renderer.setPlayRate(ratePacketData.rate)
            }
        }
    }

    override fun onBufferingStateChange(bufferingInfo: Int, isFirstBuffering: Boolean) {
        // 1001 marks buffering start and 1002 buffering end; any other value is passed on with no
        // status data.
        if (bufferingInfo == 1001) {
            AppLog.log(TAG, "DLCHK BUFFERING_START")

            liveDebugger.onBufferingStart()
        }

        // Only a buffering end carries status data, built after the buffer counts the event.
        val pData: PlayerStatusData? =
            if (bufferingInfo == 1002) {
                AppLog.log(TAG, "DLCHK BUFFERING_END isFirstBuffering:$isFirstBuffering")
                buffer.checkBufferingCount()
                getPlayerStatusData(isFirstBuffering)
            } else {
                null
            }

        // The streamer is told it is buffering only for 1001, so every other value, 1002 included,
        // reports not buffering.
        streamer.changePlayerBufferState(bufferingInfo == 1001)
        // The buffering message is sent with the same id it arrived with, unless nonstop waiting
        // is active.
        if (!isNonstopWaiting) sendMessageToApp(bufferingInfo, pData)
    }

    /**
     * Message 1004 carries status data marked as first buffering.
     */
    override fun onFirstBufferInfo() {
        AppLog.log(TAG, "in")
        sendMessageToApp(1004, getPlayerStatusData(true))
    }

    /**
     * Message 1019 carries the streamer's flag wrapped in QualityDownInfo.
     */
    override fun onQualityDown(b: Boolean) {
        AppLog.log(TAG, "in")
        sendMessageToApp(1019, QualityDownInfo(b))
    }

    //*******************************************************LivePlayer

    fun build(context: Context, data: BuilderData) {
        releasePending = false
        // After release() has nulled both handlers, this rebuilds them with the same thread names,
        // so one instance can be built again.
        if (appToSdkHandler == null) {
            sdkToAppHandler = CallbackHandler(HandlerThread("SDKToApp_Player_$id", Process.THREAD_PRIORITY_DISPLAY)
                .apply { start() }.looper, Handler.Callback {
                playerCallback?.obtainMessage(it.what, it.obj)?.sendToTarget()
                true
            })
            appToSdkHandler = CallbackHandler(HandlerThread("AppToSDK_Player_$id")
                .apply { start() }.looper)
        }

        // The context is stored on the calling thread right away; the rest waits its turn on the
        // appToSdkHandler queue.
        this.context = context
        appToSdkHandler?.execute {
            AppLog.log(TAG, "isPlaying:$isPlaying")

            // A build while playing is ignored entirely, so the current PlayData and initialised
            // streamer stay in place.
            if (isPlaying) return@execute

            // A fresh PlayData replaces all earlier settings, such as the quality list and signed
            // cookie, before the streamer, renderer and talk-on parts are initialised.
            currentPlayData = PlayData(data)
            with(streamer) {
                callbackRegistration(this@LivePlayerImpl)
                setContext(this@LivePlayerImpl.context)
                init()
            }
            with(renderer) {
                init(this@LivePlayerImpl.context, this@LivePlayerImpl, mainHandler, sdkToAppHandler, currentPlayData.getDeviceType())
            }
            with(talkOn) {
                init(context, sdkToAppHandler, streamer)
            }
        }
    }

    override fun processCommand(command: LiveCommand) {
        AppLog.log(TAG, "processCommand:$command")
        // Talk-on commands go to LiveTalkOn directly on the caller's thread; every other command
        // is queued on appToSdkHandler.
        if (command is TalkOnCommand) {
            talkOn.processCommand(command)
            return
        }

        // An unmatched command type falls through the when and does nothing.
        appToSdkHandler?.execute {
            when (command) {
                is Start -> start(command)
                is ReStart -> restart(command)
                is Stop -> stop()
                is Mute -> mute(command)
                is Volume -> setVolume(command)
                is Quality -> changeQuality(command)
                is AutoQualityRange -> setAutoQualityRange(command)
                is StartHls -> startHls(command)
                is LowLatency -> setLowLatency(command)
                is LiveUA -> sendLiveUALog(command)
                is WifiMode -> setWiFiMode(command)
            }
        }
    }

    /**
     * The whole teardown is queued on appToSdkHandler, and the handler quits its own thread as the
     * last step. If build() was called in the meantime, the threads, context and app Handler stay.
     */
    override fun release() {
        releasePending = true
        appToSdkHandler?.execute {
            AppLog.log(TAG, "in")
            isPlaying = false
            isNonstopWaiting = false

            liveDebugger.reset()
            // The SDK-to-app relay goes first, so any message sent during the teardown below is
            // dropped.
            if (releasePending) {
                sdkToAppHandler?.quit()
                sdkToAppHandler = null
            }
            isChangedAdaptiveList = false

            // The renderer is stopped and its callback cleared before release, then talk-on is
            // stopped and the streamer disconnected and uninitialised.
            with(renderer) {
                stop()
                setCallback(null)
                release()
            }
            with(talkOn) {
                setCallback(null)
                stop(true)
            }
            if (releasePending) playerCallback = null
            with(streamer) {
                stop()
                disconnectGateway()
                uninit()
                callbackUnRegistration()
                setContext(null)
            }
            if (releasePending) {
                context = null
                // Clearing this handler is what lets a later build() create new threads.
                appToSdkHandler?.quit()
                appToSdkHandler = null
            }
        }
    }

    /**
     * The same Handler is shared with the renderer and talk-on, which use it for their own
     * messages; it runs on the caller's thread, not the queue.
     */
    override fun setCallback(callback: Handler) {
        playerCallback = callback
        renderer.setCallback(callback)
        talkOn.setCallback(callback)
    }

    override fun setIsDebugMode(isDebugMode: Boolean) {
        appToSdkHandler?.execute {
            AppLog.setDebug(isDebugMode)
            streamer.setIsDebugMode(isDebugMode)
            liveDebugger.setDebugMode(isDebugMode)
        }
    }

    override fun setChargeMode(isChargeMode: Boolean) {
        appToSdkHandler?.execute {
            streamer.setChargeMode(isChargeMode)
        }
    }

    override fun setBinBoutLog(value: String) {
        appToSdkHandler?.execute {
            streamer.setBinBoutLog(value)
        }
    }

    override fun setSignedCookie(signedCookie: String) {
        // Runs directly, not queued; the renderer gets the cookie at once and PlayData keeps it
        // for hlsStreamStart, which refuses PPV and subscription HLS without one.
        currentPlayData.setSignedCookie(signedCookie)
        renderer.setSignedCookie(signedCookie)
    }

    /**
     * Falls back to an empty status object, and fills a real quality of 0 from the chosen quality
     * name; "auto" then maps through appToStreamerQuality.
     */
    override fun getPlayerStatusInfo(): PlayerStatusData {
        var playerStatusData = streamer.getPlayerStatusInfo()
        if (playerStatusData == null) {
            playerStatusData = PlayerStatusData()
        }
        // A real quality of 0 is treated as not yet known, not as the "none" code.
        if (playerStatusData.getRealQuality() == 0) {
            playerStatusData.setRealQuality(appToStreamerQuality(currentPlayData.getQuality()))
        }
        return playerStatusData
    }

    override fun setIsLiveAdPlaying(bPlay: Boolean) {
        isLiveAdPlaying = bPlay
        AppLog.log(TAG, "DLCHK LiveAdPlaying $isLiveAdPlaying")
    }

    override fun setGraceFull(isGraceFull: Boolean) {
        this.isGraceFull = isGraceFull
    }

    /**
     * Flips the rejoin entry in the stored bin/bout log from false to true; the entry uses U+0006
     * on both sides of the equals sign, and a log without the false entry is left unchanged.
     */
    override fun setReJoin() {
        val rejoinTrue = "is_rejoin\u0006=\u0006true"
        val rejoinFalse = "is_rejoin\u0006=\u0006false"
        // Only PlayData changes here; the streamer gets this log when setStreamer next runs, on
        // start or restart.
        currentPlayData.setBinBoutLog(currentPlayData.getBinBoutLog().replace(rejoinFalse, rejoinTrue, false))
    }

    /**
     * The flag is stored even when the address is rejected; the IP and port are set only for a
     * four-part dotted address.
     */
    override fun setFixedParent(isFixedParent: Boolean, ip: String, port: Int) {
        val data = currentPlayData
        data.setFixedParent(isFixedParent)

        // A non-numeric part makes toLong throw; three or five parts return before any address is
        // stored.
        val splitIp = ip.split(".")
        if (splitIp.size != 4) return
        data.setFixedParentIP(
            (splitIp[0].toLong() shl 0) or
                ((splitIp[1].toLong() shl 8)) or
                ((splitIp[2].toLong() shl 16)) or
                ((splitIp[3].toLong() shl 24))
        )
        val shortPort = port
        // Combines the port shifted left by 8 with the port shifted right by 8; for 8080 (0x1F90)
        // this gives 0x1F9000 or 0x1F, which is 0x1F901F.
        data.setFixedParentPort((shortPort shl 8) or (shortPort shr 8))
    }

    /**
     * Builds status the same way as getPlayerStatusInfo, adds the first-buffering flag, then lets
     * m3u8Data override size, quality and bitrate after an automatic HLS switch.
     */
    private fun getPlayerStatusData(isFirstBuffering: Boolean): PlayerStatusData {
        var playerStatusData = streamer.getPlayerStatusInfo()
        if (playerStatusData == null) {
            playerStatusData = PlayerStatusData()
        }
        if (playerStatusData.getRealQuality() == 0) {
            val streamer = currentPlayData.getQuality()
            playerStatusData.setRealQuality(appToStreamerQuality(streamer))
        }
        playerStatusData.setFirstBuffering(isFirstBuffering)
        // The m3u8 quality replaces any real quality the streamer reported, even a nonzero one.
        m3u8Data?.let { m3u8Data ->
            playerStatusData.setVideoHeight(m3u8Data.getHeight())
            playerStatusData.setVideoWidth(m3u8Data.getWidth())

            playerStatusData.setRealQuality(appToStreamerQuality(m3u8Data.getQuality()))
            playerStatusData.setCurrentBitrate(m3u8Data.getBps().toLong())
        }
        return playerStatusData
    }

    override fun setEnableFeaturing(enable: Boolean) {
        appToSdkHandler?.execute {
            currentPlayData.setEnableFeaturing(enable)
            streamer.setEnableFeaturing(enable)
        }
    }

    /**
     * isGLES picks a TextureView, otherwise a SurfaceView; a cached view of the wrong kind is
     * replaced and one of the right kind is returned as is, even when a different context is
     * passed.
     */
    override fun getPlayerView(context: Context, isGLES: Boolean): View? {
        if (!isGLES) {
            // The SurfaceView's holder callbacks pass its surface to setSurface(Surface) on
            // creation and null on destruction; size changes are ignored.
            if (playerView == null || playerView is TextureView) {
                playerView = SurfaceView(context).apply {
                    holder.addCallback(object : SurfaceHolder.Callback {
                        override fun surfaceCreated(holder: SurfaceHolder) {
                            setSurface(holder.surface)
                        }

                        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                        }

                        override fun surfaceDestroyed(holder: SurfaceHolder) {
                            setSurface(null)
                        }
                    })
                }
            }
        } else {
            // The TextureView wraps its SurfaceTexture in a new Surface when it becomes available
            // and clears the renderer's surface when it is destroyed.
            if (playerView == null || playerView is SurfaceView) {
                playerView = TextureView(context).apply {
                    surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                        private var textureSurface: Surface? = null

                        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                            textureSurface = Surface(surface)
                            setSurface(textureSurface)
                        }

                        override fun onSurfaceTextureSizeChanged(
                            surface: SurfaceTexture,
                            width: Int,
                            height: Int
                        ) {
                        }

                        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                            setSurface(null)
                            textureSurface?.release()
                            textureSurface = null
                            return true
                        }

                        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                        }
                    }
                }
            }
        }

        return playerView
    }

    /**
     * private
     */
    private fun streamerToAppQuality(quality: Int): String {
        // Inverse of the quality mapping in appToStreamerQuality: codes 0 to 6 map to names, and
        // any other code maps to "hd4k".
        return when (quality) {
            0 -> {
                "none"
            }
            1 -> {
                "sd"
            }
            2 -> {
                "hd"
            }
            3 -> {
                "hd4k"
            }
            4 -> {
                "hd8k"
            }
            5 -> {
                "original"
            }
            6 -> {
                "audio"
            }
            else -> {
                "hd4k"
            }
        }
    }

    private fun appToStreamerQuality(inputQuality: String): Int {
        // "auto" has no fixed code: it uses the range's start quality when setAutoQualityRange set
        // one, otherwise hd (2) if "hd" is offered and original (5) if not.
        val autoQuality = if (isChangedAdaptiveList) {
            adaptiveBaseQuality
        } else {
            (if (currentPlayData.getQualityNames().contains("hd")) {
                2
            } else {
                5
            })
        }

        // An unknown name maps to 3, the "hd4k" code; for example "HD" in upper case gives 3, not
        // 2.
        return when (inputQuality) {
            "none" -> 0
            "sd" -> 1
            "hd" -> 2
            "hd4k" -> 3
            "hd8k" -> 4
            "original" -> 5
            "auto" -> autoQuality
            "audio" -> 6
            else -> 3
        }
    }

    /**
     * Turns off all five adaptive levels, then turns on the codes of the listed names that pass
     * isValidQuality, so the streamer's set always matches the list exactly.
     */
    private fun insertAvailableAutoQuality(list: List<String>) {
        streamer.insertAvailableAutoQuality(1, false)
        streamer.insertAvailableAutoQuality(2, false)
        streamer.insertAvailableAutoQuality(3, false)
        streamer.insertAvailableAutoQuality(4, false)
        streamer.insertAvailableAutoQuality(5, false)

        // Names other than sd, hd, hd4k, hd8k and original, such as "auto", pass validation but
        // turn on no level.
        for (quality in list) {
            if (isValidQuality(quality)) {
                when (quality) {
                    "sd" -> {
                        streamer.insertAvailableAutoQuality(1, true)
                    }
                    "hd" -> {
                        streamer.insertAvailableAutoQuality(2, true)
                    }
                    "hd4k" -> {
                        streamer.insertAvailableAutoQuality(3, true)
                    }
                    "hd8k" -> {
                        streamer.insertAvailableAutoQuality(4, true)
                    }
                    "original" -> {
                        streamer.insertAvailableAutoQuality(5, true)
                    }
                }
            }
        }
    }

    /**
     * Sets the base quality for "auto" and the allowed adaptive levels; it is not gated on
     * isPlaying.
     */
    private fun setAutoQualityRange(arg: AutoQualityRange) {
        AppLog.log(TAG, "list:${arg.getQualityNames()}, start:${arg.getStartQualityName()}")

        // A start quality of "none" turns the custom base off, so "auto" returns to the
        // hd/original default.
        isChangedAdaptiveList = arg.getStartQualityName() != "none"
        adaptiveBaseQuality = appToStreamerQuality(arg.getStartQualityName())

        // An empty list keeps the stored quality names but is still passed below, where it leaves
        // every adaptive level turned off.
        arg.getQualityNames().takeIf { it.isNotEmpty() }?.let {
            currentPlayData.getQualityNames().clear()
            currentPlayData.getQualityNames().addAll(it)
        }
        // Always runs, so the streamer's adaptive levels follow this list even when PlayData was
        // left unchanged.
        insertAvailableAutoQuality(arg.getQualityNames())
    }

    /**
     * Replaces the center quality list with the given names, narrows the playable names to that
     * list, and updates the adaptive levels; an empty list changes nothing.
     */
    private fun setCenterViewPreset(list: List<String>) {
        AppLog.info("in:$list")
        if (list.isNotEmpty()) {
            currentPlayData.getCenterQualityNames().clear()
            list.forEach {
                // Non-alphanumeric characters are stripped, so "hd_4k" is stored as "hd4k" and can
                // match the plain names.
                currentPlayData.getCenterQualityNames().add(it.replace("[^a-zA-Z0-9]".toRegex(), ""))
            }
            // Playable names not offered by the center are dropped, and names are never added
            // here; with sd, hd and hd4k playable and only hd and hd4k offered, sd is removed.
            currentPlayData.getQualityNames().retainAll(currentPlayData.getCenterQualityNames().toSet())

            insertAvailableAutoQuality(currentPlayData.getQualityNames())
        }
    }

    /**
     * Enabling tightens the renderer's latency at once; disabling rebuilds the session through
     * restart with the current broadcast number.
     */
    private fun setLowLatency(lowLatency: LowLatency) {
        if (!isPlaying) return
        AppLog.log(
            TAG,
            "DLCHK enable:${lowLatency.getEnable()}, currentPT:${currentMediaData?.requestBufferPushTime}"
        )
        currentPlayData.setEnableLowLatency(lowLatency.getEnable())

        streamer.setLowLatency(lowLatency.getEnable())
        if (lowLatency.getEnable()) {
            renderer.setLowLatency(3)
        } else {
            // The restart keeps the renderer only for a smooth restart; otherwise it reinitialises
            // the renderer and clears queued ad packets.
            restart(ReStart(currentPlayData.getBroadNo()))
        }
    }

    /**
     * Pushes every PlayData field the streamer needs before start; start() calls this before the
     * streamer is told its quality and started.
     */
    private fun setStreamer() {
        val pd = currentPlayData

        streamer.setGatewayServerInfo(pd.getGatewayServer().ip, pd.getGatewayServer().port)
        streamer.setCenterServerInfo(pd.getCenterServer().ip, pd.getCenterServer().port)
        // The forced quality goes through the same name-to-code mapping, so an unknown name
        // becomes 3.
        streamer.setForceQuality(appToStreamerQuality(pd.getForceQuality()))
        with(streamer) {
            setDeviceType(pd.getDeviceType())
            setUserAgent(pd.getUserAgent())
            setCookie(pd.getCookie())
            setBroadNumber(pd.getBroadNo())
            setPassword(pd.getPwd())
            setBinBoutLog(pd.getBinBoutLog())
            setSuvLog(pd.getSuvLog())
            setBitrate(pd.getBitrate())
            setBJId(pd.getBjId())
            setFanticket(pd.getFanTicket())
            setMobileLabExperiment(pd.getSdkLab())
            setSDKConfig(pd.getSdkConfig())
            setLowLatency(pd.getEnableLowLatency())
            // The first argument is true for every device type except 4.
            setAndroidBroadInfo(
                pd.getDeviceType() != 4,
                pd.isEmule(),
                pd.isWifi(),
                pd.getModel(),
                pd.getCarrier(),
                pd.getMarket(),
                pd.getAppVersion(),
                pd.getSdkVersion()
            )
        }
        pd.getResourceInfo()?.run {
            streamer.setResourceManagerInfo(
                resourceManagerUrl,
                countryCode,
                regionType,
                cdnType,
                ppvId,
                isSubscriptionLive
            )
        }
        // Featuring and fixed-parent settings are passed to the streamer only while the debugger
        // is enabled.
        if (liveDebugger.isEnabled()) with(streamer) {
            setEnableFeaturing(pd.isEnableFeaturing())
            setFixedParent(pd.isFixedParent(), pd.getFixedParentIP(), pd.getFixedParentPort())
        }
        // Applies the session's quality list to the adaptive levels after the other settings.
        insertAvailableAutoQuality(currentPlayData.getQualityNames())

        liveDebugger.setCenterServer(pd.getCenterServer().ip, pd.getCenterServer().port)
    }

    /**
     * Accepts "none", "audio" and "auto" always, and any name when no quality list is known;
     * otherwise the name must be in the center list when that list is non-empty, or else in the
     * playable list.
     */
    private fun isValidQuality(inputQuality: String): Boolean {
        AppLog.log(TAG, "quality:$inputQuality")
        if (inputQuality == "none" || inputQuality == "audio" || inputQuality == "auto") {
            return true
        }

        // An empty playable list accepts any name, even an unknown one, which appToStreamerQuality
        // then maps to 3.
        if (currentPlayData.getQualityNames().isEmpty()) {
            return true
        }
        // Once the center has sent a list, only that list decides, even when the playable list is
        // smaller.
        if (currentPlayData.getCenterQualityNames().isEmpty()) {
            for (quality in currentPlayData.getQualityNames()) {
                if (quality == inputQuality) {
                    return true
                }
            }
        } else {
            for (quality in currentPlayData.getCenterQualityNames()) {
                if (quality == inputQuality) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Ignored when not playing, so a mute before start is not stored here; the start command's
     * mute value is used instead.
     */
    private fun mute(args: Mute) {
        if (!isPlaying) return
        if (args.getEnable()) renderer.mute()
        else renderer.unmute()
    }

    /**
     * Validates the requested quality, applies it to the renderer and streamer, and stores it in
     * PlayData; before playback or during nonstop waiting it is only stored for the next start.
     */
    private fun changeQuality(args: Quality) {
        AppLog.log(TAG, "in videoQuality:" + args.getQuality())
        var quality = args.getQuality()
        var isAdaptiveMode = args.isAdaptiveMode()
        // An invalid quality falls back to "auto", so the change always goes through.
        if (!isValidQuality(quality)) quality = "auto"
        // The stored quality is read by restart(), which passes it into the next start.
        if (isNonstopWaiting || !isPlaying) {
            currentPlayData.setQuality(quality)
            return
        }

        renderer.setVideoQuality(quality)

        // For HLS playback and for moves into or out of audio-only or none, the renderer is
        // flushed and restarted with the new buffer length, and the adaptive request is turned
        // into a plain one.
        if (renderer.isHLSPlaying || quality == "audio"
            || currentPlayData.getQuality() == "audio"
            || quality == "none"
            || currentPlayData.getQuality() == "none"
        ) {
            renderer.flush()
            renderer.start(buffer.getDuration(quality))
            isAdaptiveMode = false
        }

        // In adaptive mode the requested quality is sent to the streamer as a target, while
        // PlayData records "auto".
        if (isAdaptiveMode) {
            streamer.setEnableAdaptivePlayMode(true)
            val q = appToStreamerQuality(quality)

            /**
             * isAdaptiveMode = true
             */
            streamer.setVideoQuality(q)
            streamer.changeQuality(q)

            currentPlayData.setQuality("auto")
        } else {
            val krCountyCode = streamer.isKRCountyCode
            val tempQualityAuto = "auto" == quality
            streamer.setEnableAdaptivePlayMode("auto" == quality)
            var isChangeRequest = true

            // On the KR path, "auto" from a video quality sends no quality change to the streamer
            // for non-PPV, non-subscription broadcasts; only the adaptive flag set above changes.
            if (tempQualityAuto && krCountyCode &&
                currentPlayData.getQuality() != "audio" &&
                currentPlayData.getQuality() != "none" &&
                !currentPlayData.isPPVBroad &&
                !currentPlayData.isSubscriptionLive
            ) {
                isChangeRequest = false
            }

            // Every other case sends the numeric quality to the streamer as both the video quality
            // and a change request.
            if (isChangeRequest) {
                val q = appToStreamerQuality(quality)
                streamer.setVideoQuality(q)
                streamer.changeQuality(q)
            }

            currentPlayData.setQuality(quality)
        }
        // The buffer status is reset after every change that was applied.
        buffer.resetStatus()
        AppLog.log(TAG, "out")
    }

    /**
     * Reads the talk-on event's "svc" field from the nested "data" object: 0 sends invite info
     * (1011), 1 invite cancel (1014) and 4 accept info (1010). Other values send nothing.
     */
    private fun parseTalkOnInfo(value: String) {
        val dataJson = JSONObject(value)
        val msgJson = dataJson.getJSONObject("data")

        AppLog.log(TAG, "parseTalkOnInfo:$dataJson")

        // The broadcast number and user id come from the outer object, and the requester's id,
        // nick and key from "data"; getJSONObject throws when "data" is missing.
        when (msgJson.optInt("svc")) {
            0 -> {
                val info = LiveTalkOnInviteInfo().also { it ->
                    it.setBroadNo(dataJson.optInt("bno"))
                    it.setUserId(dataJson.optString("id"))
                    it.setBjId(msgJson.optString("req_id"))
                    // The nick is URL-decoded as UTF-8, so "%20" and "+" both become spaces.
                    it.setBjNick(URLDecoder.decode(msgJson.optString("req_nick"), StandardCharsets.UTF_8.name()))
                    it.setKey(msgJson.optString("key"))
                }
                sendMessageToApp(1011, info)
            }

            1 -> {
                sendMessageToApp(
                    1014,
                    LiveTalkOnInviteCancelInfo(
                        dataJson.optInt("bno"),
                        msgJson.optString("req_id"),
                        URLDecoder.decode(msgJson.optString("req_nick"), StandardCharsets.UTF_8.name())
                    )
                )
            }

            4 -> {
                val info = LiveTalkOnAcceptInfo().also { it ->
                    it.setBroadNo(dataJson.optInt("bno"))
                    it.setUserId(dataJson.optString("id"))
                    it.setBjId(msgJson.optString("req_id"))
                    it.setBjNick(URLDecoder.decode(msgJson.optString("req_nick"), StandardCharsets.UTF_8.name()))
                    it.setAccept(msgJson.optInt("accept") == 1)
                    it.setReason(msgJson.optInt("reason"))
                    it.setKey(msgJson.optString("key"))
                }
                sendMessageToApp(1010, info)
            }
        }
    }

    /**
     * Begins playback with the given start input; isSmoothRestart leaves the running renderer
     * alone so that only the streamer is reconnected.
     */
    private fun start(args: Start, isSmoothRestart: Boolean = false) {
        AppLog.log(TAG, "in $isPlaying isSmoothRestart:$isSmoothRestart")
        // A second start while playing is ignored, so restart() must clear isPlaying first.
        if (isPlaying) return

        isPlaying = true
        isLiveAdPlaying = false
        isNonstopWaiting = false
        isGraceFull = true
        buffer.resetStatus()

        // The start input is kept in PlayData so that restart() can replay it with a new volume,
        // mute and broadcast number.
        currentPlayData.setStartInput(args)

        var quality = args.getQuality()
        // The quality is validated after the new start input is stored, using the quality lists
        // already in PlayData.
        if (!isValidQuality(quality)) quality = "auto"

        setStreamer()
        renderer.setVideoQuality(quality)

        streamer.setVideoQuality(appToStreamerQuality(quality))
        streamer.setEnableAdaptivePlayMode(quality == "auto")
        streamer.setEnableWiFiMode(currentPlayData.isWifi())
        // The renderer gets the buffer length for the quality and the session's volume and mute
        // before the streamer starts sending packets.
        if (!isSmoothRestart) renderer.start(buffer.getDuration(quality), currentPlayData.getVolume(), currentPlayData.isMute())
        streamer.start()

        liveDebugger.start()
        liveDebugger.setBroadDeviceType(args.getBroadDeviceType())
        AppLog.log(TAG, "out")
    }

    /**
     * Starts the renderer and HLS playback from the app's URL directly; it checks neither
     * isPlaying nor PlayData's broadcast number before starting.
     */
    private fun startHls(args: StartHls) {
        AppLog.log(TAG, "in")
        buffer.resetStatus()

        renderer.start(buffer.getDuration(currentPlayData.getQuality()), args.getVolume(), args.isMute())
        hlsStreamStart(args.getUrl(), args.getBroadNo())

        AppLog.log(TAG, "out")
    }

    /**
     * Tears the streamer down and starts again from the saved start input; a smooth restart also
     * disconnects and uninitialises the streamer but keeps the renderer.
     */
    private fun restart(args: ReStart) {
        AppLog.log(TAG, "in isSmoothRestart:${args.isSmoothRestart()}")
        // A full restart reinitialises the renderer with playerCallback, where build() used
        // sdkToAppHandler, and drops queued ad packets.
        if (args.isSmoothRestart()) {
            streamer.stop()
            streamer.disconnectGateway()
            streamer.uninit()
        } else {
            // Without a saved start input nothing restarts, and the player stays stopped with
            // isPlaying false.
            streamer.stop()
            renderer.stop()
            renderer.init(context, this, mainHandler, playerCallback, currentPlayData.getDeviceType())
            adPenddingData.clear()
        }
        talkOn.stop(true)

        liveDebugger.reset()
        isPlaying = false

        streamer.setContext(context)
        streamer.init()

        // The saved input gets the restart's volume, mute and broadcast number plus the current
        // quality, so a quality chosen before the restart is kept.
        val startInput = currentPlayData.getStartData()
        if (startInput != null) {
            startInput.setVolume(args.getStartVolume())
            startInput.setMute(args.isMute())
            startInput.setBroadNo(args.getBroadNo())
            startInput.setQuality(currentPlayData.getQuality())
            start(startInput, args.isSmoothRestart())
        }
        AppLog.log(TAG, "out")
    }

    /**
     * Stops streamer, renderer and talk-on, clears queued ad packets, the signed cookie and
     * m3u8Data, and removes the cached view; does nothing when not playing.
     */
    private fun stop() {
        AppLog.log(TAG, "in isPlaying $isPlaying")
        if (!isPlaying) return

        isPlaying = false
        isNonstopWaiting = false
        with(streamer) {
            stop()
            disconnectGateway()
        }
        renderer.stop()
        talkOn.stop(true)
        adPenddingData.clear()
        liveDebugger.reset()

        // The cookie is cleared, so PPV or subscription HLS needs setSignedCookie again before it
        // can start.
        currentPlayData.setSignedCookie(null)
        m3u8Data = null

        // The view removal is posted to the main thread because view hierarchy changes must happen
        // there; the cached view is cleared in the same step, so the next getPlayerView builds a
        // new one.
        Handler(Looper.getMainLooper()).post {
            (playerView?.parent as? ViewGroup)?.removeView(playerView)
            playerView = null
        }
        AppLog.log(TAG, "out")
    }

    /**
     * Sends the app's UA log with the current real quality code from getPlayerStatusInfo.
     */
    private fun sendLiveUALog(args: LiveUA) {
        if (!isPlaying) return
        streamer.sendLiveUALog(getPlayerStatusInfo().getRealQuality(), args.getLog())
    }

    private fun setWiFiMode(args: WifiMode) {
        if (!isPlaying) return
        streamer.setEnableWiFiMode(args.getEnable())
    }

    /**
     * Delivery takes two hops, sdkToAppHandler then playerCallback; it is dropped when either
     * handler is null, for example after release().
     */
    private fun sendMessageToApp(msgId: Int, data: Any?) {
        sdkToAppHandler?.post {
            playerCallback?.obtainMessage(msgId, data)?.sendToTarget()
        }
    }

    private fun setVolume(args: Volume) {
        if (!isPlaying) return
        renderer.setVolume(args.getVolume())
    }

    /**
     * Latest media info from infoType 7, updated in place by onChangeQuality.
     */
    private var currentMediaData: MediaData? = null
    /**
     * Renders packets while no ad plays; during an ad it queues deep copies, trims the queue to
     * recent data, and pushes the queue ahead of the next packet once the ad ends.
     */
    private fun insertFrame(packetData: PacketData?) {
        if (packetData == null) {
            AppLog.log(TAG, "packetData == null return")
            return
        }

        // While an ad plays, nothing reaches the renderer or the debugger; the packet is copied
        // into adPenddingData instead.
        if (isLiveAdPlaying) {
            // The audio frame count the queue should keep; with low latency on, a media push time
            // below 5 replaces it, and missing media info counts as 5.
            var requestPT = buffer.getPendingCount(currentPlayData)
            if (currentPlayData.getEnableLowLatency()) {
                val currentPT = currentMediaData?.requestBufferPushTime ?: 5
                if (currentPT < 5) {
                    requestPT = currentPT
                }
            }

            // Trims only when more than 30 packets are queued and the audio count is over the
            // target plus 2; with a target of 5, a 31-packet queue holding 8 audio frames is
            // trimmed.
            if (adPenddingData.size() > 30 && adPeddingAudioCount > requestPT + 2) {
                val it = adPenddingData.iterator()
                if (it.hasNext()) {
                    it.next()
                    it.remove()
                }
                // Removes the head packet and then every packet up to the next video I-frame,
                // which stays, so the queue then starts on a decodable frame.
                while (it.hasNext() && it.next().getFrameType() !== PacketData.MEDIA_FREAM_TYPE.VIDEO_IFRAME) {
                    it.remove()
                }
            }

            // Copies type, PTS, size and exactly size bytes of media, so the queued packet has its
            // own buffer array.
            val packet = PacketData()
            packet.setFrameType(packetData.getFrameType().getCode())
            packet.setPts(packetData.getPts())
            packet.setSize(packetData.getSize())
            val newMediaBuffer = ByteArray(packetData.getSize())
            System.arraycopy(packetData.getMediaBuffer(), 0, newMediaBuffer, 0, packetData.getSize())
            packet.setMediaBuffer(newMediaBuffer)

            adPenddingData.add(packet)
            // The audio count is rebuilt from the whole queue after each insert, so trimmed frames
            // are never counted.
            adPeddingAudioCount = 0
            adPenddingData.iterator().forEach { packetData2 ->
                if (packetData2.getFrameType() === PacketData.MEDIA_FREAM_TYPE.AUDIO_FRAME) {
                    ++adPeddingAudioCount
                }
            }

            if (packetData.getFrameType() === PacketData.MEDIA_FREAM_TYPE.AUDIO_FRAME) {
                AppLog.log(TAG, "DLCHK AD AudioCnt:$adPeddingAudioCount/$requestPT Size:${adPenddingData.size()}")
            }
            return
        }

        // The first packet after the ad flushes the queue into the renderer in order, before the
        // packet itself.
        if (adPenddingData.size() > 0) {
            AppLog.log(TAG, "DLCHK AD PushSize:" + adPenddingData.size())
            adPenddingData.iterator().forEach {
                renderer.insertFrame(it)
            }
            adPeddingAudioCount = 0
            adPenddingData.clear()
        }
        // The debugger sees only this packet, not the flushed queue, and gets the buffered
        // duration in milliseconds from the renderer's microseconds.
        renderer.insertFrame(packetData)
        liveDebugger.onFrame(packetData)
        liveDebugger.setBufferedDuration(renderer.bufferedDurationUs / 1000)
    }

    /**
     * A broadcast counts as subscription when PlayData says so or when the resource info's CDN
     * type is "gs_cdn_mobile_app_subscribe".
     */
    private fun getSubscriptionLiveBroad(): Boolean {
        val subscriptionLive = currentPlayData.isSubscriptionLive
        val cdnType = currentPlayData.getResourceInfo()?.cdnType ?: ""
        AppLog.info("subscriptionLive: $subscriptionLive, cdnType: $cdnType")
        // apply returns the Boolean unchanged after logging it.
        return (subscriptionLive || (cdnType == "gs_cdn_mobile_app_subscribe")).apply {
            AppLog.info("isSubscriptionLive: $this")
        }
    }

    /**
     * Starts HLS playback on a new thread after any live ad ends, unless the URL is empty or a PPV
     * or subscription broadcast has no signed cookie.
     */
    fun hlsStreamStart(m3u8Url: String, bno: Int) {
        AppLog.log(TAG, "m3u8Url:$m3u8Url")
        if (m3u8Url.isNullOrEmpty()) return

        val subscriptionLive = getSubscriptionLiveBroad()
        val ppvborad = currentPlayData.isPPVBroad
        // A PPV or subscription broadcast without a signed cookie returns before the thread, so no
        // buffering message is sent.
        if ((ppvborad || subscriptionLive) && currentPlayData.getSignedCookie().isNullOrEmpty()) return

        // Message 1001 goes to playerCallback directly from the new thread, bypassing
        // sdkToAppHandler.
        Thread {
            playerCallback?.sendEmptyMessage(1001)

            // Checks isLiveAdPlaying once per second until it is false; an interrupted sleep is
            // ignored and the loop just checks again.
            do {
                AppLog.log(TAG, "Thread isLiveAdPlaying:$isLiveAdPlaying")
                if (!isLiveAdPlaying) break

                try {
                    Thread.sleep(1000)
                } catch (ignored: Exception) {
                }
            } while (true)
            // The broadcast is checked again after the wait, so a broadcast change during a long
            // ad drops this stale start.
            if (currentPlayData.getBroadNo() != bno) {
                AppLog.log(TAG, "hlsStreamStart bno:" + currentPlayData.getBroadNo() + " bno:" + bno)
                return@Thread
            }
            AppLog.log(TAG, "Thread rendererBuilder.setHlsMidUrl")

            renderer.startHLSPlay(m3u8Url, buffer.getDEFAULT_MIN_BUFFER_MS(), currentPlayData.getSignedCookie(), currentPlayData.getDeviceType())
        }.start()
    }

    companion object {
        /**
         * Looks up the error enum by its code; returns null when no entry matches.
         */
        fun playerError(code: Int): LivePlayerDefine.PLAYER_ERROR? {
            return LivePlayerDefine.PLAYER_ERROR.values().find { it.getCode() == code }
        }
    }
}
