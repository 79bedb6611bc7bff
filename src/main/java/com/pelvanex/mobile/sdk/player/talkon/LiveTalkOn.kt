/*
 * Runs a live video call session (talk-on) for a player, using a WebRTC peer connection and a
 * signaling WebSocket. Request, accept, reject and cancel commands become JSON messages sent
 * through the PlayerStreamer. Accept also calls joinRoom, which sets up the peer connection
 * factory, the socket and the local renderer. Signaling and peer callbacks then add the local and
 * remote users to two shared maps keyed by handle id, and report them to the callback Handler as
 * messages. stop tears everything down under the same lock that joinRoom uses, and init must run
 * before any command.
 */
package com.pelvanex.mobile.sdk.player.talkon

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.pelvanex.mobile.sdk.player.live.input.TalkOnCommand
import com.pelvanex.mobile.sdk.player.talkon.info.LiveTalkOnChangeInfo
import com.pelvanex.mobile.sdk.player.talkon.info.LiveTalkOnInfo
import com.pelvanex.mobile.sdk.player.talkon.info.TalkOnConfiguration
import com.pelvanex.mobile.sdk.streamer.PlayerStreamer
import util.AppLog
import java.math.BigInteger
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.RendererCommon
import org.webrtc.SessionDescription
import org.webrtc.StatsReport
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer

class LiveTalkOn : JanusRTCInterface, PeerConnectionClient.PeerConnectionEvents {

    /**
     * Log tag that every AppLog call in this class uses.
     */
    private val TAG = LiveTalkOn::class.java.simpleName

    /**
     * Every message goes through callback?.obtainMessage, so all notifications are silently
     * dropped while this is null.
     */
    private var callback: Handler? = null
    private lateinit var context: Context
    private var peerConnectionClient: PeerConnectionClient? = null
    /**
     * Assigned only in joinRoom, so anything that reads it before an accept would throw on access.
     */
    private lateinit var peerConnectionParameters: PeerConnectionClient.PeerConnectionParameters
    private val webSocketChannel = WebSocketChannel()
    private lateinit var eglBase: EglBase
    private lateinit var localRender: SurfaceViewRenderer
    private var videoCapturer: VideoCapturer? = null
    private lateinit var streamer: PlayerStreamer
    /**
     * Per-user state keyed by handle id. It is written from signaling and peer callbacks and also
     * from main-looper tasks, so it uses a concurrent map. Entries are added and removed together
     * with userAudioLevelMap.
     */
    private val talkOnInfoMap = ConcurrentHashMap<BigInteger, LiveTalkOnInfo>()
    /**
     * Last known speaking state per handle. onPeerConnectionStatsReady compares against it so that
     * a 1012 message goes out only when the state flips.
     */
    private val userAudioLevelMap = ConcurrentHashMap<BigInteger, Boolean>()

    private var isPlaying = false
    private var enableVideo = true
    private var enableAudio = true

    /**
     * Stays ZERO until offerPeerConnection stores the local publisher handle. findHandleId also
     * returns ZERO when it finds no match.
     */
    private var myHandleId: BigInteger = BigInteger.ZERO

    /**
     * Guards isPlaying together with setup in joinRoom and teardown in stop, so a main-looper task
     * cannot act on a session that stop has already torn down.
     */
    private val lock = Any()

    private var isFrontCamera = true

    /**
     * Must be called first, because context and streamer are lateinit and every later path reads
     * one of them.
     */
    fun init(context: Context, callback: Handler?, streamer: PlayerStreamer) {
        this.context = context
        this.callback = callback
        this.streamer = streamer
    }

    /**
     * Single entry point for UI commands. Only Accept starts a session, and Reject, Stop and peer
     * errors end one through stop.
     */
    fun processCommand(command: TalkOnCommand) {
        when (command) {
            is TalkOnCommand.Request -> requestTalkOn(command)
            is TalkOnCommand.Accept -> talkOnAccept(command)
            is TalkOnCommand.Reject -> talkOnReject(command)
            is TalkOnCommand.Camera -> setVideoEnable(command)
            is TalkOnCommand.Mic -> setAudioEnable(command)
            is TalkOnCommand.Cancel -> talkOnRequestCancel(command)
            is TalkOnCommand.SwitchCamera -> switchCamera()
            is TalkOnCommand.Stop -> stop(true)
        }
    }

    /**
     * Swaps the Handler that receives notifications without touching any session state.
     */
    fun setCallback(callback: Handler?) {
        this.callback = callback
    }

    private fun joinRoom(accept : TalkOnCommand.Accept) {

        // The isPlaying guard makes a second Accept during a live session a no-op here. The accept
        // message has still been sent by then.
        synchronized(lock) {
            AppLog.log(TAG, "isPlaying:$isPlaying, joinRoom:${accept.roomNo}")
            if (!isPlaying) {

                isPlaying = true

                enableVideo = accept.enableCamera
                enableAudio = accept.enableMic
                isFrontCamera = accept.enableFrontCamera

                // A fresh EglBase is created per session, and stop releases it, so renderers from
                // an old session cannot share this context.
                eglBase = EglBase.create()
                peerConnectionClient = PeerConnectionClient()
                // These flags are passed by position, and PeerConnectionClient defines what each
                // one means.
                peerConnectionParameters = PeerConnectionClient.PeerConnectionParameters (
                    false,
                    0,
                    true,
                    false,
                    false,
                    false,
                    false,
                )
                // Registers this object as the peer event listener, so the onLocalDescription,
                // onIceCandidate and stats callbacks below come back here.
                peerConnectionClient?.createPeerConnectionFactory(
                    context, eglBase, peerConnectionParameters, this
                )

                // Connects to the signaling server. The socket later calls onPublisherJoined,
                // which leads to offerPeerConnection.
                webSocketChannel.initConnection(
                    accept.serverUrl,
                    accept.roomNo,
                    accept.userId,
                    accept.userNick
                )
                webSocketChannel.setDelegate(this)

                localRender = SurfaceViewRenderer(context).also {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                    it.layoutParams = ViewGroup.LayoutParams(-2, -2)
                }
                // The local preview must share the session's EGL context so the peer connection
                // can draw camera frames into it.
                localRender.init(eglBase.eglBaseContext, null)
                localRender.setEnableHardwareScaler(true)
                localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                // Only a front-camera preview is mirrored, and switchCamera keeps this in step
                // later.
                localRender.setMirror(accept.enableFrontCamera)
            }
        }
    }

    /**
     * Runs once the local publisher handle exists. It opens the camera, builds the peer connection
     * around localRender and asks for an offer. The offer comes back asynchronously in
     * onLocalDescription, which forwards it to the server.
     */
    private fun offerPeerConnection(handle : JanusHandle) {
        AppLog.log(TAG, "offerPeerConnection.")
        videoCapturer = createVideoCapturer()
        peerConnectionClient?.createPeerConnection(
            eglBase.eglBaseContext,
            localRender,
            videoCapturer,
            handle
        )
        peerConnectionClient?.createOffer(handle.handleId)

        var nick = ""
        var type = ""
        val display = handle.display
        // Display is split on single spaces. "abc (xyz)" gives nick "abc" and type "xyz". An empty
        // display gives [""], so nick stays empty. Words after the second are ignored.
        val user = display.split(" ")
        if (user.size == 1) {
            nick = user[0]
        }
        else if (user.size >= 2) {
            nick = user[0]
            type = user[1]
                .removePrefix("(")
                .removeSuffix(")")
        }

        // Clearing both maps leaves the local user as the only entry at the start of a publish.
        // Remote users are added later by onRemoteRender.
        talkOnInfoMap.clear()
        userAudioLevelMap.clear()
        myHandleId = handle.handleId
        talkOnInfoMap[myHandleId] = LiveTalkOnInfo(
            myHandleId,
            localRender,
            nick,
            type,
            enableVideo,
            enableAudio,
            true
        )
        // A new user starts out as not speaking, so the first loud stats sample produces a change
        // message.
        userAudioLevelMap[myHandleId] = false
        // 23: user added
        callback?.obtainMessage(
            23,
            talkOnInfoMap[myHandleId]
        )?.sendToTarget()
    }

    /**
     * Picks the Camera2 enumerator when the device supports it, otherwise Camera1 with texture
     * capture. It returns null when no camera could be opened.
     */
    private fun createVideoCapturer(): VideoCapturer? {
        var capturer: VideoCapturer? = null
        if (useCamera2()) {
            AppLog.log(TAG, "Creating capturer using camera2 API.")
            capturer = createCameraCapturer(Camera2Enumerator(context))
        }
        else {
            AppLog.log(TAG, "Creating capturer using camera1 API.")
            capturer = createCameraCapturer(Camera1Enumerator(captureToTexture()))
        }
        if (capturer == null) {
            AppLog.log(TAG, "Failed to open camera")
            return null
        }
        return capturer
    }

    private fun useCamera2(): Boolean {
        return Camera2Enumerator.isSupported(context)
    }

    private fun captureToTexture(): Boolean {
        return true
    }

    /**
     * Uses two passes over the device names. The first looks for the facing that isFrontCamera
     * asks for. The second takes any camera that is not front facing (front requested) or not back
     * facing (back requested). For example, with front requested and only a back camera present,
     * the first pass finds nothing and the second returns the back camera. It returns null when
     * every createCapturer call fails.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = enumerator.deviceNames
        AppLog.log(TAG, "Looking for front facing cameras.")
        for (deviceName in deviceNames) {
            if (isFrontCamera) {
                if (enumerator.isFrontFacing(deviceName)) {
                    AppLog.log(TAG, "Creating front facing camera capturer.")
                    val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, null)
                    if (videoCapturer != null) {
                        return videoCapturer
                    }
                }
            }
            else {
                if (enumerator.isBackFacing(deviceName)) {
                    AppLog.log(TAG, "Creating back facing camera capturer.")
                    val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, null)
                    if (videoCapturer != null) {
                        return videoCapturer
                    }
                }
            }
        }

        AppLog.log(TAG, "Looking for other cameras.")
        for (deviceName in deviceNames) {
            if (isFrontCamera) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    AppLog.log(TAG, "Creating other camera capturer.")
                    val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, null)
                    if (videoCapturer != null) {
                        return videoCapturer
                    }
                }
            }
            else {
                if (!enumerator.isBackFacing(deviceName)) {
                    AppLog.log(TAG, "Creating other camera capturer.")
                    val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, null)
                    if (videoCapturer != null) {
                        return videoCapturer
                    }
                }
            }
        }
        return null
    }

    /**
     * Applies a user's new camera, mic and audio device state to the stored info and reports it as
     * a 1012 message. Unknown handles are ignored.
     */
    override fun onChangeVideoAudio(data: TalkOnConfiguration) {
        AppLog.log(TAG, "onChangeVideoAudio")
        val handleId = data.handleId
        if (handleId == null) {
            AppLog.log(TAG, "handleId is Null")
            return
        }
        talkOnInfoMap[handleId]?.also {

            it.view.setMirror(data.isFrontCamera)
            it.isOnVideo = data.enableVideo
            it.isOnAudio = data.enableAudio
            it.isAudioDevice = data.audioDevice

            // A muted user cannot be speaking, so the speaking flag is reset. Otherwise the UI
            // could keep showing an active speaker.
            if (!data.enableAudio) {
                userAudioLevelMap[handleId] = false
            }

            // getValue throws if the handle is missing from userAudioLevelMap. Both maps are
            // filled and emptied together, so an entry found in talkOnInfoMap normally has one
            // here too.
            val info = LiveTalkOnChangeInfo(
                it.userId,
                userAudioLevelMap.getValue(handleId),
                it.isOnVideo,
                it.isOnAudio,
                it.isAudioDevice
            )
            // 1012: user state changed
            callback?.obtainMessage(
                1012, info
            )?.sendToTarget()
        }
    }

    override fun onConnected() {
        // Posted to the main looper and checked under the lock, so a stop that ran before this
        // task executes prevents stats from being enabled on a closed client.
        Handler(Looper.getMainLooper()).post {
            synchronized(lock) {
                if (isPlaying) {
                    // Asks for stats every 1000 ms. Those reports drive the speaking detection in
                    // onPeerConnectionStatsReady.
                    peerConnectionClient?.enableStatsEvents(true, 1000)
                } else {
                    AppLog.log(TAG, "isPlaying:$isPlaying")
                }
            }
        }
    }

    override fun onDisconnect() {
        AppLog.log(TAG, "onDisconnect")
        // Marks the local user before stopping, so the 1015 message sent by stop carries isKicked
        // for the UI.
        talkOnInfoMap[myHandleId]?.also {
            it.isKicked = true
        }
        stop(true)
    }

    override fun onDisconnected() {
        Handler(Looper.getMainLooper()).post {
            synchronized(lock) {
                if (isPlaying) {
                    peerConnectionClient?.enableStatsEvents(false, 0)
                } else {
                    AppLog.log(TAG, "isPlaying:$isPlaying")
                }
            }
        }
    }

    override fun onFullRoom() {
        AppLog.log(TAG, "onFullRoom")
        // Same pattern as onDisconnect: the 1015 message from stop carries isFull, so a full room
        // can be told apart from other endings. A room found full before the publisher joined has
        // no local entry yet, so one is made around localRender for stop to send and release.
        synchronized(lock) {
            if (isPlaying) {
                talkOnInfoMap.getOrPut(myHandleId) {
                    LiveTalkOnInfo(myHandleId, localRender, "", "", enableVideo, enableAudio, true)
                }.isFull = true
            }
        }
        stop(true)
    }

    override fun onIceCandidate(candidate: IceCandidate?, handleId: BigInteger?) {
        AppLog.log(TAG, "=========onIceCandidate========")
        // A real candidate is trickled to the server. A null candidate is taken as the end of
        // gathering and sent as trickle-complete for that handle.
        candidate?.let {
            webSocketChannel.trickleCandidate(handleId, candidate)
        } ?: run {
            webSocketChannel.trickleCandidateComplete(handleId)
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
        AppLog.log(TAG, "onIceCandidatesRemoved")
    }

    override fun onIceConnected() {
        AppLog.log(TAG, "onIceConnected")
    }

    override fun onIceDisconnected() {
        AppLog.log(TAG, "onIceDisconnected")
    }

    /**
     * Removes the departing user from both maps and releases the user's renderer before reporting
     * it. info can be null for an unknown handle, and the 1013 message is still sent with null.
     */
    override fun onLeaving(handleId: BigInteger?) {
        AppLog.log(TAG, "onLeaving.")
        val info = talkOnInfoMap.remove(handleId)
        userAudioLevelMap.remove(handleId)
        info?.view?.release()
        // 1013: user removed
        callback?.obtainMessage(
            1013,
            info
        )?.sendToTarget()
    }

    override fun onLocalDescription(sdp: SessionDescription, handleId: BigInteger?) {
        AppLog.log(TAG, "onLocalDescription: ${sdp.type}")
        // Sends the local offer together with the current camera, mic and facing flags, so peers
        // learn the initial state along with the SDP.
        webSocketChannel.publisherCreateOffer(handleId, sdp, enableVideo, enableAudio , isFrontCamera)
    }

    override fun onPeerConnectionClosed() {
        AppLog.log(TAG, "onPeerConnectionClosed")
    }

    override fun onPeerConnectionError(msg: String?) {
        AppLog.log(TAG, "onPeerConnectionError")
        // Any peer connection error ends the whole session and notifies the UI with 1015.
        stop(true)
    }

    /**
     * Speaking detection is driven by periodic stats, and only users whose audio is on are
     * examined. Only the first audioInputLevel or audioOutputLevel entry counts. Every path that
     * reaches such an entry returns from the whole method.
     */
    override fun onPeerConnectionStatsReady(handleId: BigInteger, status: Array<StatsReport>?, display : String) {
        talkOnInfoMap[handleId]?.also { info ->
            if (info.isOnAudio) {
                status?.let {
                    for (report in status) {
                        val values = report.values
                        for (value in values) {
                            if (value.name.equals("audioInputLevel", true) || value.name.equals("audioOutputLevel", true)) {
                                // The raw level is divided by 32768 and compared with 0.009, so a
                                // raw 295 or more counts as speaking (300 gives 0.00916). A raw
                                // 290 gives 0.00885 and counts as silent.
                                val audioLevel = value.value.toInt() / 32768f
                                if (audioLevel > 0.009f) {
                                    // A 1012 message is sent only on a transition. The method
                                    // returns when the state has not changed, or when the handle
                                    // has no entry, since null equals neither true nor false.
                                    if (userAudioLevelMap[handleId] == false) {
                                        userAudioLevelMap[handleId] = true
                                    } else {
                                        return
                                    }
                                } else {
                                    if (userAudioLevelMap[handleId] == true) {
                                        userAudioLevelMap[handleId] = false
                                    } else {
                                        return
                                    }
                                }
                                // The user id in this message is the first space-separated word of
                                // the display name, matching the nick parsed when the user was
                                // added.
                                val text = display.split(" ")
                                callback?.obtainMessage(
                                    1012,
                                    LiveTalkOnChangeInfo(
                                        text[0],
                                        userAudioLevelMap.getValue(handleId),
                                        info.isOnVideo,
                                        info.isOnAudio,
                                        info.isAudioDevice
                                    )
                                )?.sendToTarget()
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPublisherJoined(handle: JanusHandle?) {
        AppLog.log(TAG, "onPublisherJoined.")
        // A null handle throws here, and offerPeerConnection expects a non-null one.
        offerPeerConnection(handle!!)
    }

    override fun onPublisherRemoteJsep(handleId: BigInteger?, jsep: JSONObject?) {
        Log.d(TAG, "onPublisherRemoteJsep.")
        // The server's jsep carries "type" and "sdp". A null jsep throws at jsep!!, and the
        // resulting description is applied to the matching publisher handle.
        val type = SessionDescription.Type.fromCanonicalForm(jsep!!.optString("type"))
        val sdp = jsep.optString("sdp")
        val sessionDescription = SessionDescription(type, sdp)
        peerConnectionClient?.setRemoteDescription(handleId, sessionDescription)
    }

    override fun onRemoteDescription(sdp: SessionDescription, handleId: BigInteger?) {
        AppLog.log(TAG, "onRemoteDescription: ${sdp.type}")
        // A remote SDP produced for a subscriber handle is answered through the socket, completing
        // the subscribe handshake.
        webSocketChannel.subscriberCreateAnswer(handleId, sdp)
    }

    /**
     * Builds a renderer for a newly received remote video track on the main thread. It does
     * nothing when the session has stopped, the connection is null, or the handle was already
     * added.
     */
    override fun onRemoteRender(connection: JanusConnection?) {
        AppLog.log(TAG, "onRemoteRender")
        Handler(Looper.getMainLooper()).post {
            synchronized(lock) {
                if (isPlaying) {
                    if (connection == null) {
                        AppLog.log(TAG, "connection is null")
                        return@post
                    }

                    if (talkOnInfoMap.containsKey(connection.handleId)) {
                        AppLog.log(TAG, "already added user")
                        return@post
                    }

                    val render = SurfaceViewRenderer(context).also {
                        it.layoutParams = ViewGroup.LayoutParams(-2, -2)
                    }
                    render.init(eglBase.eglBaseContext, null)
                    render.setMirror(connection.isFrontCamera)

                    val videoTrack = connection.videoTrack
                    // Attaching the renderer as a sink is what makes the remote video appear.
                    // After this, the view lives in talkOnInfoMap until onLeaving or stop releases
                    // it.
                    videoTrack.addSink(render)

                    var nick = ""
                    var type = ""
                    val display = connection.display
                    val user = display.split(" ")
                    if (user.size == 1) {
                        nick = user[0]
                    }
                    else if (user.size >= 2) {
                        nick = user[0]
                        type = user[1]
                            .removePrefix("(")
                            .removeSuffix(")")
                    }
                    // When the last word of the display contains that marker, mirroring is turned
                    // off, overriding the connection's front-camera flag.
                    if (user.isNotEmpty() && user[user.size - 1].contains("방장")) {
                        render.setMirror(false)
                    }
                    talkOnInfoMap[connection.handleId] = LiveTalkOnInfo(
                        connection.handleId,
                        render,
                        nick,
                        type,
                        connection.enableVideo,
                        connection.enableAudio,
                        connection.audioDevice
                    )
                    userAudioLevelMap[connection.handleId] = false
                    callback?.obtainMessage(
                        23,
                        talkOnInfoMap[connection.handleId]
                    )?.sendToTarget()
                }
                else {
                    AppLog.log(TAG, "isPlaying:$isPlaying")
                }
            }
        }
    }

    override fun subscriberHandleRemoteJsep(handle: JanusHandle?, jsep: JSONObject?) {
        AppLog.log(TAG, "subscriberHandleRemoteJsep.")
        val type = SessionDescription.Type.fromCanonicalForm(jsep?.optString("type"))
        val sdp = jsep?.optString("sdp")
        val sessionDescription = SessionDescription(type, sdp)
        peerConnectionClient?.subscriberHandleRemoteJsep(handle, sessionDescription)
    }

    /**
     * Linear search by userId. It returns ZERO when nothing matches, and ZERO also equals
     * myHandleId before offerPeerConnection, so an unknown user then takes the local branch of the
     * mic and camera setters.
     */
    private fun findHandleId(userId : String) : BigInteger {
        talkOnInfoMap.forEach {
            if (it.value.userId == userId) {
                return it.value.talkOnId
            }
        }
        return BigInteger.ZERO
    }

    /**
     * For the local user this changes the outgoing audio track and tells the server the new flags.
     * For anyone else it only mutes or unmutes that user's incoming audio on this device.
     */
    private fun setAudioEnable(command: TalkOnCommand.Mic) {
        val handleId = findHandleId(command.userId)
        if (handleId == myHandleId) {
            enableAudio = command.enable
            peerConnectionClient?.setAudioEnabled(enableAudio)
            webSocketChannel.setVideoAudio(myHandleId, enableVideo, enableAudio, isFrontCamera)
        }
        else {
            peerConnectionClient?.setRemoteAudioEnable(handleId, command.enable)
        }
    }

    /**
     * Mirrors setAudioEnable. The local user's video is toggled and announced to the server, while
     * a remote user's video is toggled only for local playback.
     */
    private fun setVideoEnable(command: TalkOnCommand.Camera) {
        val handleId = findHandleId(command.userId)
        if (handleId == myHandleId) {
            enableVideo = command.enable
            peerConnectionClient?.setVideoEnabled(enableVideo)
            webSocketChannel.setVideoAudio(myHandleId, enableVideo, enableAudio, isFrontCamera)
        }
        else {
            peerConnectionClient?.setRemoteVideoEnable(handleId, command.enable)
        }
    }

    /**
     * The toggled facing goes to the capturer, the preview mirror and the server in one step, so
     * all three agree. For example, front becomes back, the mirror becomes false, and peers
     * receive isFrontCamera=false.
     */
    private fun switchCamera() {
        isFrontCamera = !isFrontCamera
        peerConnectionClient?.switchCamera(isFrontCamera)
        localRender.setMirror(isFrontCamera)
        webSocketChannel.setVideoAudio(myHandleId, enableVideo, enableAudio, isFrontCamera)
    }

    /**
     * Encodes the text as UTF-8 and decodes it back, then passes the JSON text to the streamer's
     * sendJointlyData.
     */
    private fun sendTalkOnData(data: String) {
        val dataBytes = data.toByteArray()
        val dataStr = String(dataBytes, StandardCharsets.UTF_8)
        streamer.sendJointlyData(dataStr)
    }

    /**
     * The accept message uses svc 5 with accept=1, and type is 0 for an invite and 1 otherwise.
     * The nick is URL-encoded, so "a b" is sent as "a+b". The room is joined only after the
     * message has been handed to the streamer.
     */
    private fun talkOnAccept(command: TalkOnCommand.Accept) {
        val msg = JSONObject()
        val dat = JSONObject()
        msg.put("bno", command.broadNo)
        msg.put("id", command.bjId)
        dat.put("svc", 5)
        dat.put("req_id", command.userId)
        dat.put("req_nick", URLEncoder.encode(command.userNick, StandardCharsets.UTF_8.name()))
        dat.put("accept", 1)
        dat.put("type", if(command.isInvite) 0 else 1)
        msg.put("data", dat)

        sendTalkOnData(msg.toString())
        joinRoom(command)
    }

    /**
     * Same svc 5 shape as talkOnAccept, but with accept=0 and a reason added. stop(false) does
     * nothing unless a session is running, and it never sends a 1015 message.
     */
    private fun talkOnReject(command: TalkOnCommand.Reject) {
        val msg = JSONObject()
        val dat = JSONObject()
        msg.put("bno", command.broadNo)
        msg.put("id", command.bjId)
        dat.put("svc", 5)
        dat.put("req_id", command.userId)
        dat.put("req_nick", URLEncoder.encode(command.userNick, StandardCharsets.UTF_8.name()))
        dat.put("accept", 0)
        dat.put("type", if(command.isInvite) 0 else 1)
        dat.put("reason", command.reason)
        msg.put("data", dat)

        sendTalkOnData(msg.toString())
        stop(false)
    }

    /**
     * Uses svc 3 and carries only the requester fields. It leaves any running session untouched.
     */
    private fun talkOnRequestCancel(command: TalkOnCommand.Cancel) {
        val msg = JSONObject()
        val dat = JSONObject()
        msg.put("bno", command.broadNo)
        msg.put("id", command.bjId)
        dat.put("svc", 3)
        dat.put("req_id", command.userId)
        dat.put("req_nick", URLEncoder.encode(command.userNick, StandardCharsets.UTF_8.name()))
        msg.put("data", dat)

        sendTalkOnData(msg.toString())
    }

    /**
     * Uses svc 2 and adds the adult flag (1 or 0) and the user grade to the requester fields. It
     * only sends the request, and joining happens later through Accept.
     */
    private fun requestTalkOn(command: TalkOnCommand.Request) {
        val msg = JSONObject()
        val dat = JSONObject()
        msg.put("bno", command.broadNo)
        msg.put("id", command.bjId)
        dat.put("svc", 2)
        dat.put("req_id", command.userId)
        dat.put("req_nick", URLEncoder.encode(command.userNick, StandardCharsets.UTF_8.name()))
        dat.put("adult", if(command.isAdult) 1 else 0)
        dat.put("user_grade", command.userGrade)
        msg.put("data", dat)

        sendTalkOnData(msg.toString())
    }

    /**
     * Safe to call repeatedly, because everything runs only while isPlaying is true. notify
     * decides whether the UI receives 1015 with the local user's info.
     */
    fun stop(notify : Boolean) {
        synchronized(lock) {
            AppLog.log(TAG, "isPlaying:$isPlaying")
            if (isPlaying) {
                if (notify) {
                    // 1015: talk-on stopped
                    callback?.obtainMessage(
                        1015,
                        talkOnInfoMap[myHandleId]
                    )?.sendToTarget()
                }
                // Clearing the flag first makes main-looper tasks still queued from onConnected,
                // onDisconnected or onRemoteRender skip their work.
                isPlaying = false
                videoCapturer?.stopCapture()
                videoCapturer?.dispose()
                webSocketChannel.close()
                // The client is nulled after closing, so later peer calls through ?. become no-ops
                // until the next joinRoom creates a new client.
                peerConnectionClient?.close()
                peerConnectionClient = null
                //user view release
                talkOnInfoMap.forEach { (_, info) ->
                    info.view.release()
                }
                // The local preview is released here when the publisher never joined and it is
                // not in the map.
                if (talkOnInfoMap.values.none { it.view === localRender }) {
                    localRender.release()
                }
                // Both maps are emptied only after the 1015 message has read the local info and
                // every renderer has been released.
                talkOnInfoMap.clear()
                userAudioLevelMap.clear()
                // The EGL context is released last, after every renderer that was initialized with
                // it.
                eglBase.releaseSurface()
                eglBase.release()
            }
        }
    }
}
