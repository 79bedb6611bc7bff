/*
 * Wraps a LiveRenderer as a SimplePlayer, turning app commands into renderer calls and renderer
 * events into messages for the app. processCommand dispatches each command by type to start, stop,
 * insertFrame, mute, volume, pause/resume, seek or mode change; raw frames are copied into
 * PacketData and pushed to the renderer while LiveDebugger records them. Two HandlerThreads are
 * kept: one relays messages to the app's callback Handler, the other runs debug-mode and release
 * work. init must supply a Context before getPlayerView can build a view, and that view's surface
 * callbacks feed the renderer through setSurface.
 */
package com.pelvanex.mobile.sdk.player.live

import debugger.LiveDebugger
import android.content.Context
import android.graphics.SurfaceTexture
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
import com.pelvanex.mobile.sdk.player.live.LivePlayerDefine.PLAYER_ERROR
import com.pelvanex.mobile.sdk.player.live.data.MediaData
import com.pelvanex.mobile.sdk.player.live.data.PacketData
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.ChangeMode
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.InsertFrame
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.Mute
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.Pause
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.Play
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.SeekTo
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.Start
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.Stop
import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand.Volume
import com.pelvanex.mobile.sdk.player.live.renderer.LiveRenderer
import com.pelvanex.mobile.sdk.player.live.view.PlayerSurfaceView
import com.pelvanex.mobile.sdk.player.live.view.PlayerTextureView
import com.google.android.afexoplayer.chunk.Format
import util.AppLog
import util.CallbackHandler
import java.util.Arrays

/**
 * Implements both the app-facing player and the renderer's event listener, so renderer callbacks
 * land in the on... methods below and are forwarded outward as integer message codes.
 */
class SimplePlayerImpl(val id: String) : SimplePlayer, LiveRenderer.ILiveRenderer {
    private val TAG = "SDK_Player_$id"

    private val renderer = LiveRenderer(TAG)
    private val buffer = LivePlayerBuffer()

    /**
     * The no-argument Handler binds to the looper of the thread constructing this player;
     * setCallback replaces it and release nulls it, after which forwarded messages are dropped.
     */
    private var playerCallback: Handler? = Handler()
    private val mainHandler: Handler
    private var sdkToAppHandler: CallbackHandler? = null //sdk -> app
    private var appToSdkHandler: CallbackHandler? = null  //app -> sdk

    private var isPlaying = false

    private var playerView: View? = null

    private val liveDebugger = LiveDebugger()

    private var context: Context? = null

    /**
     * Set by release and cleared by init, so a teardown still queued when init runs keeps the
     * threads, the renderer's setup, the app's Handler and the context.
     */
    @Volatile
    private var releasePending = false

    /**
     * Counts getPlayerView attempts across all calls; it is never reset, so the limit of 5 applies
     * to the player's whole lifetime.
     */
    private var isCreateTryCount = 0

    init {
        AppLog.I(TAG, "in")

        val sdkToAppThreadName = "SDKToApp_Player_$id"
        val sdkToAppthread = HandlerThread(sdkToAppThreadName, Process.THREAD_PRIORITY_DISPLAY)
        sdkToAppthread.start()
        val sdkToAppLooper = sdkToAppthread.looper
        // Relays any message this handler receives to the current playerCallback, returning true
        // to mark it handled.
        sdkToAppHandler = CallbackHandler(sdkToAppLooper) {
            playerCallback?.obtainMessage(it.what, it.obj)?.sendToTarget()
            return@CallbackHandler true
        }

        val appToSdkThreadName = "AppToSDK_Player_$id"
        val appToSdkThread = HandlerThread(appToSdkThreadName)
        appToSdkThread.start()
        val appToSdkLooper = appToSdkThread.looper
        appToSdkHandler = CallbackHandler(appToSdkLooper)

        // Passed to the renderer in init so it can post work to the UI thread.
        mainHandler = Handler(Looper.getMainLooper())

        AppLog.I(TAG, "out")
    }

    /**
     * Example: with DropBufferMillis 3000, bufferedPosition 20000 and currentPosition 15000, 5000
     * ms remain, which exceeds 3000, so the renderer seeks to 17000 and leaves exactly 3000 ms
     * ahead.
     */
    override fun setMinBuffer(minBufferMillis: Int, DropBufferMillis: Int) {
        renderer.setMinBuffer(minBufferMillis, DropBufferMillis)

        if (getRemainBuffered() > DropBufferMillis) {
            renderer.seekTo(renderer.bufferedPosition - DropBufferMillis)
        }
    }

    override fun setIsDebugMode(isDebug: Boolean) {
        appToSdkHandler?.execute {
            AppLog.setDebug(isDebug)

            liveDebugger.setDebugMode(isDebug)
        }
    }

    /**
     * Switches between the "audio" and "hd4k" quality strings, then has the renderer apply the new
     * quality.
     */
    private fun changeMode(command: ChangeMode) {
        if (command.isAudioOnly) {
            renderer.videoQuality = "audio"
        } else {
            renderer.videoQuality = "hd4k"
        }
        renderer.changeMode()
    }

    private fun hlsStreamStart(m3u8Url: String) {
        AppLog.I(TAG, "m3u8Url:$m3u8Url")

        // An empty or null URL starts nothing; the renderer was already started by the caller in
        // start.
        if (TextUtils.isEmpty(m3u8Url)) {
            return
        }

        renderer.startHLSPlay(m3u8Url, buffer.DEFAULT_MIN_BUFFER_MS, "", 1)
    }

    private fun insertFrame(command: InsertFrame) {
        val frame = PacketData()

        frame.size = command.size
        frame.frameType = command.frameType
        frame.pts = command.pts
        // The frame gets its own copy of the bytes, so the caller may reuse command.mediaBuffer
        // once this returns.
        frame.mediaBuffer = Arrays.copyOf(command.mediaBuffer, command.mediaBuffer.size)
        frame.sequenceNumber = command.sequenceNumber.toInt()

        renderer.insertFrame(frame)

        liveDebugger.addPacket(frame)

        // The renderer reports microseconds; dividing by 1000 gives milliseconds, e.g. 2,500,000
        // us becomes 2500 ms.
        liveDebugger.updateBufferedDuration(renderer.bufferedDurationUs / 1000L)
    }

    /**
     * Ignored unless isPlaying, which start sets.
     */
    private fun mute(command: Mute) {
        if (!isPlaying) {
            return
        }

        if (command.enable) {
            renderer.mute()
        } else {
            renderer.unmute()
        }
    }

    private fun pauseResume(command: SimpleCommand) {
        // Play sets playWhenReady to true; Pause, the only other type routed here, sets it to
        // false.
        renderer.playWhenReady = command is Play
    }

    private fun seekTo(command: SeekTo) {
        renderer.seekTo(command.positionMs)
    }

    /**
     * Posted to the SDK-to-app thread so the app's handler is never called on the renderer's
     * thread; after release the handler is null and the message is dropped.
     */
    private fun sendMessageToApp(type: Int, param: Any?) {
        sdkToAppHandler?.post {
            playerCallback?.obtainMessage(type, param)?.sendToTarget()
        }
    }

    /**
     * Called from view lifecycle callbacks with a live surface or with null when the view's
     * surface goes away.
     */
    private fun setSurface(surface: Surface?) {
        AppLog.I(TAG, "setSurface $surface isPlaying:$isPlaying, isValid:${surface?.isValid}")

        renderer.surface = surface
    }

    private fun setVolume(command: Volume) {
        if (!isPlaying) {
            return
        }

        renderer.volume = command.volume
    }

    /**
     * A repeated start while isPlaying is a no-op; stop must run first.
     */
    private fun start(command: Start) {
        AppLog.I(TAG, "in " + isPlaying)

        if (isPlaying) {
            return
        }

        // An empty URL selects raw-frame mode: stream parameters come from the command, and frames
        // arrive later through InsertFrame.
        if (command.url.isEmpty()) {
            val mediaInfo: MediaData = MediaData()
            mediaInfo.videoWidth = command.width
            mediaInfo.videoHeight = command.height
            mediaInfo.audioChannels = command.channels
            mediaInfo.audioSampleRate = command.sampleRate
            mediaInfo.videoCodecType = 20
            mediaInfo.defaultBufferMillis = command.bufferMillis
            mediaInfo.startBufferMillis = command.startBufferMillis
            isPlaying = true
            buffer.resetStatus()
            renderer.start(command.bufferMillis, 1f, false)
            renderer.mediaInfo = mediaInfo
            buffer.recommandBufferSize = command.bufferMillis
            liveDebugger.start()
        } else {
            isPlaying = true
            buffer.resetStatus()
            renderer.start(command.bufferMillis, 1f, false)
            hlsStreamStart(command.url)
        }

        AppLog.I(TAG, "out")
    }

    private fun stop() {
        AppLog.I(TAG, "in isPlaying " + isPlaying)

        if (!isPlaying) {
            return
        }

        isPlaying = false

        renderer.stop()

        liveDebugger.stop()

        // View removal is posted to the main thread because views may only be detached there;
        // playerView is cleared at once so the next getPlayerView builds a fresh view.
        val oldView = playerView
        playerView = null
        Handler(Looper.getMainLooper()).post {
            val parent = oldView?.parent
            if (parent is ViewGroup) {
                parent.removeView(oldView)
            }
        }

        AppLog.I(TAG, "out")
    }

    override fun flush() {
        renderer.flush()
    }

    override fun getBufferedPosition(): Long {
        return renderer.bufferedPosition
    }

    /**
     * Retries by recursion while the shared counter is below 5, then throws; a null context is not
     * refreshed between attempts.
     */
    override fun getPlayerView(isTextureView: Boolean): View {
        AppLog.I(TAG, "in")

        ++isCreateTryCount

        val context = context
        if(context == null) {
            AppLog.I(TAG, "context is null")
            if(isCreateTryCount >= 5) {
                throw Exception("context is null")
            } else {
                return getPlayerView(isTextureView)
            }
        }

        // An existing view is reused only if it is of the requested kind; otherwise a new one
        // replaces it and the old one is left to the caller.
        if (!isTextureView) {
            if (playerView == null || playerView is TextureView) {
                playerView = PlayerSurfaceView(context)

                (playerView as SurfaceView).holder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    }

                    override fun surfaceCreated(holder: SurfaceHolder) {
                        setSurface(holder.surface)
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        setSurface(null)
                    }

                })
            }
        } else {
            if ((playerView == null || playerView is SurfaceView) && context != null) {
                playerView = PlayerTextureView(context)

                (playerView as TextureView).surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    private var wrappedSurface: Surface? = null

                    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                        // A SurfaceTexture is wrapped in a new Surface because the renderer takes
                        // a Surface.
                        val surface = Surface(surfaceTexture)
                        wrappedSurface = surface
                        setSurface(surface)
                    }

                    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        setSurface(null)
                        wrappedSurface?.release()
                        wrappedSurface = null
                        // Returning true lets the TextureView release the SurfaceTexture.
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }
                }
            }
        }

        val view = playerView
        if (view == null) {
            if (isCreateTryCount >= 5) {
                throw Exception("playerView is null")
            } else {
                return getPlayerView(isTextureView)
            }
        }

        return view
    }

    /**
     * Milliseconds of media buffered past the play head, e.g. 20000 - 15000 = 5000.
     */
    override fun getRemainBuffered(): Long {
        return renderer.bufferedPosition - renderer.currentPosition
    }

    /**
     * Must precede getPlayerView, since the views are built from this context.
     */
    override fun init(context: Context) {
        this.context = context
        releasePending = false

        // release nulls both handlers, so calling init again after release starts new threads with
        // the same names as the constructor.
        if(appToSdkHandler == null) {
            // Threads were released earlier; create them again
            val sdkToAppThreadName = "SDKToApp_Player_$id"
            val sdkToAppthread = HandlerThread(sdkToAppThreadName, Process.THREAD_PRIORITY_DISPLAY)
            sdkToAppthread.start()
            val sdkToAppLooper = sdkToAppthread.looper
            sdkToAppHandler = CallbackHandler(sdkToAppLooper) {
                playerCallback?.obtainMessage(it.what, it.obj)?.sendToTarget()
                return@CallbackHandler true
            }

            val appToSdkThreadName = "AppToSDK_Player_$id"
            val appToSdkThread = HandlerThread(appToSdkThreadName)
            appToSdkThread.start()
            val appToSdkLooper = appToSdkThread.looper
            appToSdkHandler = CallbackHandler(appToSdkLooper)
        }

        renderer.init(context, this, mainHandler, sdkToAppHandler, 4)
    }

    /**
     * Codes 1001 and 1002 are logged as buffering start and end; every state, including others, is
     * forwarded to the app unchanged.
     */
    override fun onBufferingStateChange(state: Int, isFirstBuffering: Boolean) {
        if (state == 1001) {
            AppLog.I(TAG, "DLCHK BUFFERING_START")

            liveDebugger.onBufferingStart()
        }

        if (state == 1002) {
            AppLog.I(TAG, "DLCHK BUFFERING_END isFirstBuffering:$isFirstBuffering")

            buffer.checkBufferingCount()
        }

        sendMessageToApp(state, null)
    }

    override fun onChangeQuality(format: Format?) {
        AppLog.I(TAG, "in")
    }

    override fun onFirstBufferInfo() {
        AppLog.I(TAG, "in")

        // The app receives code 1004 with no payload when the first buffer info arrives.
        sendMessageToApp(1004, null)
    }

    override fun onQualityDown(isDown: Boolean) {
        AppLog.I(TAG, "in")
    }

    /**
     * Runs on the caller's thread, not on the app-to-SDK thread; frames are not logged, keeping
     * the log to control commands, and unmatched command types are ignored silently.
     */
    override fun processCommand(command: SimpleCommand) {
        var isInsertFrame = command is InsertFrame
        if (!isInsertFrame) {
            AppLog.I(TAG, "processCommand:$command")
        }

        if (isInsertFrame) {
            insertFrame(command as InsertFrame)
        } else if (command is Mute) {
            mute(command)
        } else if (command is Start) {
            start(command)
        } else if (command is Stop) {
            stop()
        } else if (command is Volume) {
            setVolume(command)
        } else if (command is Play || command is Pause) {
            pauseResume(command)
        } else if (command is SeekTo) {
            seekTo(command)
        } else if (command is ChangeMode) {
            changeMode(command)
        }
    }

    /**
     * All teardown runs on the app-to-SDK thread: the SDK-to-app thread is quit before the
     * renderer stops so no further messages reach the app, and this thread quits itself last,
     * after the current task ends. If init was called in the meantime, only playback is stopped.
     */
    override fun release() {
        releasePending = true
        appToSdkHandler?.execute {
            AppLog.I(TAG, "in")

            isPlaying = false

            liveDebugger.stop()
            if (releasePending) {
                sdkToAppHandler?.quit()
                sdkToAppHandler = null
            }

            renderer.stop()
            if (releasePending) {
                renderer.setCallback(null)
                renderer.release()

                playerCallback = null

                appToSdkHandler?.quit()
                appToSdkHandler = null
                context = null
            }
        }
    }

    /**
     * Both this relay and the renderer get the same handler, so the app receives messages from
     * both paths.
     */
    override fun setCallback(callback: Handler) {
        playerCallback = callback
        renderer.setCallback(callback)
    }

    companion object {
        /**
         * Linear search over all PLAYER_ERROR values by code; returns null when no code matches.
         */
        fun playerError(error: Int): PLAYER_ERROR? {
            for (it in PLAYER_ERROR.values()) {
                if (it.code == error) {
                    return it
                }
            }

            return null
        }
    }
}
