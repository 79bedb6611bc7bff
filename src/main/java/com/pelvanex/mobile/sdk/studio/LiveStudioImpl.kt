/*
 * Runs a live broadcast session on top of StudioStreamer. Caller commands go through sendCommand
 * as Messages to a main-looper Handler, which drops them while isInit is false and otherwise sends
 * each one to a studio operation (standby, action, cut, camera, virtual and so on). Streamer
 * events enter through streamerCallback and are posted to a "Studio" HandlerThread. There they
 * update the shared flags isStandBy, isOnAir and recvStatusQuery and are forwarded to eventHandler
 * by sendEvent. init must run first, because commandHandler and streamerHandler stay null until
 * then, and StandBy must come before Action, since cut and close clear isStandBy again.
 */
package com.pelvanex.mobile.sdk.studio

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import com.pelvanex.mobile.sdk.streamer.StudioStreamer
import com.pelvanex.mobile.sdk.studio.config.StudioConfig
import com.pelvanex.mobile.sdk.studio.controller.CameraCastController
import com.pelvanex.mobile.sdk.studio.data.StudioEvent
import com.pelvanex.mobile.sdk.studio.data.input.StudioCommand
import com.pelvanex.mobile.sdk.studio.data.input.VirtualCommand
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import util.ByteArrayTypeAdapter
import util.CallbackHandler
import util.IntTypeAdapter
import util.StringTypeAdapter
import util.AppLog

import java.util.Timer
import java.util.TimerTask

import org.json.JSONObject

/**
 * The ICameraCastEventListener callbacks (onJoin, onSendAudio, onSendVideo) pass camera-side
 * output straight to the streamer and do nothing while streamer is null.
 */
internal class LiveStudioImpl : BaseStudioImpl(), CameraCastController.ICameraCastEventListener {
    private val TAG = "SDK_LiveStudioImpl"
    override val tag: String
        get() = TAG
    private var streamer: StudioStreamer? = null
    private var isStandBy = false
    private var isOnAir = false
    /**
     * Set true by state() when the status-query answer arrives, read by the ready() timer to stop
     * polling, and cleared by close() so that a later Ready starts polling again.
     */
    private var recvStatusQuery = false
    private val lock = Any()

    /**
     * Used only by onBypass to turn bypass JSON into ext-mode events; its adapters cover the
     * ByteArray hierarchy, String and Int.
     */
    private val customGson: Gson = GsonBuilder()
        .registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayTypeAdapter())
        .registerTypeAdapter(String::class.java, StringTypeAdapter())
        .registerTypeAdapter(Int::class.java, IntTypeAdapter())
        .create()
    /**
     * Null until init; while it is null, streamerCallback posts nothing and events are lost.
     */
    private var streamerHandler: CallbackHandler? = null
    private var studioThread: HandlerThread? = null

    override fun init(context: Context?, config: StudioConfig) {
        AppLog.log(TAG, "config:$config")

        super.init(context, config)
        // A new streamer is made on every init and given this instance and the debugMode flag.
        streamer = StudioStreamer().apply {
            init(this@LiveStudioImpl, studioConfig.debugMode)
        }
        // Clears the flags so a re-init starts with no standby or on-air state; commands are
        // dropped until isInit becomes true.
        isInit = false
        isStandBy = false
        isOnAir = false

        // handler 생성
        studioThread?.quitSafely()
        val thread = HandlerThread("Studio")
        studioThread = thread
        // The thread must be started before thread.looper is read, because HandlerThread returns a
        // null looper while the thread is not alive.
        thread.start()
        // init streamer handler
        streamerHandler = CallbackHandler(thread.looper)

        // init command Handler
        commandListen()
        AppLog.log(TAG, "out")
    }

    override fun onJoin(chat_ip: ByteArray?, chat_port: ByteArray?) {
        // Lengths come from the arrays and are 0 for null, so a 4-byte chat_ip is sent with length
        // 4.
        streamer?.sendBroadJoin(chat_ip, chat_ip?.size ?: 0, chat_port, chat_port?.size ?: 0)
    }

    override fun onSendAudio(data: ByteArray?, size: Int, timestamp: Long) {
        streamer?.sendAudio(data, size, timestamp)
    }

    override fun onSendVideo(data: ByteArray?, size: Int, timestamp: Long, isKeyFrame: Boolean) {
        streamer?.sendVideo(data, size, timestamp, isKeyFrame)
    }

    private var commandHandler: Handler? = null
    /**
     * Before init, commandHandler is null and the command is silently dropped; otherwise it
     * travels as the Message obj with what set to -1.
     */
    @Synchronized override fun sendCommand(command: StudioCommand) {
        commandHandler?.obtainMessage(-1, command)?.sendToTarget()
    }

    private fun commandListen() {
        // Bound to the main looper, so commands run one at a time on the main thread in the order
        // they were posted.
        commandHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Commands that arrive while not initialized are logged and thrown away, not
                // queued for later.
                if(!isInit) {
                    AppLog.log(TAG, "ignore command type:${msg.obj as StudioCommand}")
                    return
                }
                AppLog.log(TAG, "command type:${msg.obj as StudioCommand}")
                // Chooses the operation by the command's subtype; a type with no branch, including
                // an unmatched VirtualCommand, falls through and does nothing.
                when (msg.obj) {
                    is StudioCommand.StandBy -> standby(msg.obj as StudioCommand.StandBy)
                    is StudioCommand.Action -> action()
                    is StudioCommand.Close -> cut(msg.obj as StudioCommand.Close)
                    is StudioCommand.Camera -> changeCamera(msg.obj as StudioCommand.Camera)
                    is StudioCommand.Preview -> resetPreview(msg.obj as StudioCommand.Preview)
                    is StudioCommand.Update -> update(msg.obj as StudioCommand.Update)
                    is StudioCommand.Mic -> mute(msg.obj as StudioCommand.Mic)
                    is StudioCommand.Bitrate -> bitrate(msg.obj as StudioCommand.Bitrate)
                    is StudioCommand.Flash -> flash(msg.obj as StudioCommand.Flash)
                    is StudioCommand.Filter -> filter(msg.obj as StudioCommand.Filter)
                    is StudioCommand.ManualFocus -> cameraFocus(msg.obj as StudioCommand.ManualFocus)
                    is StudioCommand.AutoFocus -> cameraAutoFocus(msg.obj as StudioCommand.AutoFocus)
                    is StudioCommand.MultiCamera -> multiCamera(msg.obj as StudioCommand.MultiCamera)
                    is StudioCommand.AdaptiveMode -> setAdaptivePublish(msg.obj as StudioCommand.AdaptiveMode)
                    is StudioCommand.Framerate -> setVideoFramerate(msg.obj as StudioCommand.Framerate)
                    is StudioCommand.RefreshUTC -> refreshUTC()
                    is StudioCommand.USBCameraOpen -> openExternalCamera(msg.obj as StudioCommand.USBCameraOpen)
                    is StudioCommand.USBCameraClear -> clearExternalCamera()
                    is VirtualCommand -> if(msg.obj is  VirtualCommand.VirtualMode) {
                            setVirtualMode(msg.obj as VirtualCommand.VirtualMode)
                        } else if(msg.obj is  VirtualCommand.VirtualAddImage) {
                            addVirtualAssetsImage(msg.obj as VirtualCommand.VirtualAddImage)
                        } else if(msg.obj is  VirtualCommand.VirtualViewControl) {
                            setVirtualViewControl(msg.obj as VirtualCommand.VirtualViewControl)
                        } else if(msg.obj is  VirtualCommand.VirtualBackGroundImage) {
                            setVirtualBackGroundImage(msg.obj as VirtualCommand.VirtualBackGroundImage)
                        } else if(msg.obj is  VirtualCommand.VirtualResetCameraPosition) {
                            setVirtualResetCameraPosition()
                        } else if(msg.obj is  VirtualCommand.VirtualResetVrmPosition) {
                            setVirtualResetVrmPosition()
                        } else if(msg.obj is  VirtualCommand.VirtualVrmLoad) {
                            setVirtualVrmLoad(msg.obj as VirtualCommand.VirtualVrmLoad)
                        }
                }
            }

        }
    }

    private fun refreshUTC() {
        streamer?.refreshUTC()
    }

    /**
     * A second StandBy does nothing until cut or close resets isStandBy. The settings are copied
     * into studioConfig first, so later action and update calls send the same values.
     */
    @Synchronized private fun standby(standby: StudioCommand.StandBy) {
        if(isStandBy) {
            return;
        }
        AppLog.log(TAG, "in")
        isStandBy = true
        studioConfig.apply {
            broadCategory = standby.broadCategory
            broadMaxUserCount = standby.broadMaxUser
            broadGrade = standby.broadGrade
            broadNonStopWaitingTime = standby.nonStop
            videoBitrate = standby.bitrate
            isBroadPaidPromotion = standby.isPaidPromotion
            isBroadVisitReject = standby.isVisitReject
            serverIp = standby.serverIp
            serverPort = standby.serverPort
            broadEndMessage = standby.endMessage
            broadTitle = standby.broadTitle
            broadPassword = standby.broadPassword
            broadHashTags = standby.hashTag
            subscriptionOnly = standby.isSubscription
        }
        AppLog.log(TAG, "studioConfig : " + studioConfig)
        streamer?.standby(studioConfig)
    }

    /**
     * Action without a prior StandBy is ignored. isOnAir is reset here and only becomes true when
     * a Join event reaches onAir.
     */
    @Synchronized private fun action() {
        if(!isStandBy) {
            return
        }
        AppLog.log(TAG, "\nin config:$studioConfig")
        synchronized(lock) {
            isOnAir = false
            streamer?.action(studioConfig)
            startCamera()
        }
        AppLog.log(TAG, "out")
    }

    /**
     * The camera stops first. If a Join was seen, the streamer gets cut with the command's
     * broadNumber, opt and waitingTime, otherwise a plain close. isStandBy is cleared either way,
     * but isOnAir is left as it was.
     */
    @Synchronized private fun cut(close: StudioCommand.Close) {
        AppLog.log(TAG, "in isOnAir:" + isOnAir)
        synchronized(lock) {
            stopCamera()
            if(isOnAir) {
                streamer?.cut(close.broadNumber, close.opt, close.waitingTime)
            } else {
                streamer?.close()
            }
            isStandBy = false
        }
        AppLog.log(TAG, "out")
    }

    /**
     * A Bitrate event from the streamer is fed back as a Bitrate command straight into bitrate(),
     * skipping commandHandler and its isInit check.
     */
    private fun adjustBitrate(bitrate: StudioEvent.Bitrate) {
        AppLog.log(TAG, "in bitrate:" + bitrate.bitrate)
        bitrate(StudioCommand.Bitrate(bitrate.bitrate))
    }

    /**
     * Called from the event path on Close and Error events. It also resets recvStatusQuery, unlike
     * cut.
     */
    private fun close() {
        AppLog.log(TAG, "streamer.close")
        synchronized(lock) {
            stopCamera()
            streamer?.close()
            isStandBy = false
            recvStatusQuery = false
        }
    }

    /**
     * Stores broadNo in studioConfig.broadNumber; a later Update command overwrites it with its
     * own value.
     */
    private fun onAir(join: StudioEvent.Join) {
        isOnAir = true
        studioConfig.broadNumber = join.broadNo
        AppLog.log(TAG, "in chatIp:${join.chatIp}, port:${join.chatPort}" +
                ", chatNo:${join.chatNo}, broadNo:${join.broadNo}")
        sendEvent(join)
        AppLog.log(TAG, "out")
    }

    /**
     * A duplicate broadcast only disconnects the streamer; the camera and the isStandBy and
     * isOnAir flags are left untouched.
     */
    private fun onBroadDuplicate(duplicate: StudioEvent.Duplicate) {
        AppLog.log(TAG, "in")
        disconnect()
        sendEvent(duplicate)
        AppLog.log(TAG, "out")
    }

    private fun disconnect() {
        AppLog.log(TAG, "streamer.disconnect")
        synchronized(lock) {
            streamer?.disconnect()
        }
    }

    // Status.Query 응답
    private fun state(state: StudioEvent.State) {
        // Marks the query as answered, so the ready() timer cancels on its next tick.
        recvStatusQuery = true
        disconnect()
        sendEvent(state)
    }

    private fun onBroadClose(close: StudioEvent.Close) {
        AppLog.log(TAG, "type:" + close.type)
        close()
        sendEvent(close)
    }

    /**
     * If no status answer has come yet, a Timer runs every 1000 ms, first after 1000 ms. The tick
     * with checkCount 0 sends the status query, and later ticks only check for the answer. Without
     * an answer, the tick with checkCount 6 (about 7 s after Ready) cancels the timer and reports
     * Error(-1, -2). Every tick also forces isOnAir to false.
     */
    private fun ready() {
        if(!recvStatusQuery) {
            val timer = Timer()
            timer.schedule(
                object : TimerTask() {
                    var checkCount = 0
                    override fun run() {
                        isOnAir = false
                        if (checkCount == 0) {
                            // An earlier true value is discarded here, so only an answer arriving
                            // after this query ends the loop.
                            recvStatusQuery = false
                            AppLog.log(TAG, "sendBroadStatusQuery")
                            streamer?.sendBroadStatusQuery()
                        }
                        if (recvStatusQuery || checkCount > 5) {
                            AppLog.log(TAG, "cancel")
                            // cancel() only stops future runs; this run goes on and still
                            // increments checkCount.
                            timer.cancel()
                            if (checkCount > 5) {
                                AppLog.log(TAG, "sendToTarget ERROR")
                                sendEvent(StudioEvent.Error(-1, -2))
                            }
                        }
                        checkCount++
                        AppLog.log(TAG, "cancle count:$checkCount, status:$recvStatusQuery")
                    }
                }, 1000, 1000
            )
        }
    }

    /**
     * Any streamer error stops the camera and closes the streamer through close() before the error
     * is forwarded.
     */
    private fun onError(error: StudioEvent.Error) {
        AppLog.log(TAG, "svcCode:" + error.svcCode + ", errorCode:" + error.errorCode)
        close()
        sendEvent(error)

    }

    private fun filterToString(filter: Int) : String {
        AppLog.log(TAG, "filter : " + filter)
        // Any code without a mapping here yields "Unknown".
        return when (filter) {
            101 -> "IMAGE"          // 이미지 필터
            1   -> "BEAUTY"         // 예뿜
            7   -> "LUCY"           // 루시 필터
            8   -> "IRINA"          // 이리나 필터
            9   -> "LEENA"          // 리나 필터
            3   -> "MAGICBLUE"      // 매직블루 필터
            2   -> "WHITENING"      // 화이트닝 필터
            4   -> "SKETCH"         // 스케치 필터
            5   -> "GOLDEN"         // 골든 필터
            6   -> "GRAY"           // 그레이 필터
            10  -> "HUE"            // hue 필터
            12  -> "3DIVISIONS"     // 3DIVISIONS 필터
            13  -> "2DIVISIONS"     // 2DIVISIONS 필터
            14  -> "MOSAIC"         // MOSAIC 필터
            15  -> "BLUR"           // BLUR 필터
            16  -> "TONEBLUE"       // TONEBLUE 필터
            17  -> "TONEPINK"       // TONEPINK 필터
            102 -> "OVERLAY"        // 오버레이 필터
            105 -> "EVENT_IMAGE"    // 이벤트 이미지 필터
            103 -> "MULTICAM"       // 멀티캠 필터
            else -> "Unknown"
        }
    }

    private fun onBypass(bypass: StudioEvent.Bypass) {
        // Strips surrounding whitespace and all CR/LF characters before parsing. Malformed JSON
        // makes JSONObject throw JSONException inside the posted callback.
        val jsonData = bypass.data.trim().toString().replace(Regex("\\r\\n|\\r|\\n|\\n\\r"), "")
        val jsonObject = JSONObject(jsonData)
        // The "action" field chooses the event class. optString gives "" when the field is
        // missing, which leads to null, so nothing is sent.
        val bypassEvent = when (jsonObject.optString("action")) {
            "local_exit", "inactive", "delete" ->
                customGson.fromJson(jsonData, StudioEvent.ExtModeState::class.java)
            "active", "active_bj" ->
                customGson.fromJson(jsonData, StudioEvent.ExtModeActive::class.java)
            "update" ->
                customGson.fromJson(jsonData, StudioEvent.ExtModeUpdate::class.java)
            else -> null
        }
        if(bypassEvent != null)
            sendEvent(bypassEvent)
    }

    /**
     * Entry point for streamer events. Each one is posted to the Studio thread, so event handling
     * runs serially off the main thread, and unlisted event types are ignored.
     */
    fun streamerCallback(event: StudioEvent) {
        streamerHandler?.postCallback {
            when (event) {
                is StudioEvent.Ready -> {
                    this.ready()
                }

                is StudioEvent.Bitrate -> {
                    adjustBitrate(event)
                }

                is StudioEvent.State -> {
                    state(event)
                }

                is StudioEvent.Join -> {
                    onAir(event)
                }

                is StudioEvent.Duplicate -> {
                    onBroadDuplicate(event)
                }

                is StudioEvent.UserCount -> {
                    sendEvent(event)
                }

                is StudioEvent.Update -> {
                    sendEvent(event)
                }

                is StudioEvent.Close -> {
                    onBroadClose(event)
                }

                is StudioEvent.NetState -> {
                    sendEvent(event)
                }

                is StudioEvent.Bypass -> {
                    onBypass(event)
                }

                is StudioEvent.Error -> {
                    onError(event)
                }

                else -> {}
            }
        }
    }

    /**
     * eventHandler comes from the base class; when it is null, the event is only logged.
     */
    private fun sendEvent(event: StudioEvent) {
        AppLog.logObject(TAG, event)
        eventHandler?.obtainMessage(-1, event)?.sendToTarget()
    }

    /**
     * Overwrites broadNumber and the other settings from the command and sends the whole
     * studioConfig. streamer is non-null here, because init creates it before commandHandler
     * exists.
     */
    @Synchronized private fun update(update: StudioCommand.Update) {
        AppLog.log(TAG, "in")
        studioConfig.apply {
            broadNumber = update.broadNumber
            broadTitle = update.broadTitle
            broadPassword = update.broadPassword
            broadCategory = update.broadCategory
            broadMaxUserCount = update.broadMaxUser
            broadGrade = update.broadGrade
            isBroadAutoSave = update.isAutoSave
            isBroadVisitReject = update.isVisitReject
            isBroadPaidPromotion = update.isPaidPromotion
            broadNonStopWaitingTime = update.nonStop
            broadHashTags = update.hashTag
        }
        streamer!!.sendBroadInfoUpdate(studioConfig)
    }

    /**
     * Passes the enable flag through to the streamer, and does nothing if the streamer is null.
     */
    private fun setAdaptivePublish(mode: StudioCommand.AdaptiveMode){
        streamer?.setAdaptivePublish(mode.enable)
    }

}
