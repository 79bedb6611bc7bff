/*
 * Shared base of a live camera studio. init clones the given config and builds a
 * CameraCastController with this object as its listener. After that, camera, zoom, filter,
 * bitrate, mic, USB and multi-camera commands are forwarded to the controller, and most also
 * update a DebugView. Virtual-avatar commands go to VirtualHelper, and some also go to the
 * controller. Controller callbacks come back through the listener methods at the end, which post
 * StudioEvent objects to the handler given by setEventHandler. Subclasses only supply the log tag
 * through getTag.
 */
package com.pelvanex.mobile.sdk.studio

import debug.DebugView
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.pelvanex.mobile.sdk.studio.config.StudioConfig
import com.pelvanex.mobile.sdk.studio.controller.CameraCastController
import com.pelvanex.mobile.sdk.studio.data.StudioEvent
import com.pelvanex.mobile.sdk.studio.data.input.StudioCommand
import com.pelvanex.mobile.sdk.studio.data.input.VirtualCommand
import com.pelvanex.mobile.sdk.studio.media.render.IRenderFilter
import com.pelvanex.mobile.sdk.studio.media.render.MultiCameraRender
import com.pelvanex.mobile.sdk.studio.media.render.filters.OverlayFilter
import com.pelvanex.mobile.sdk.studio.media.render.filters.`object`.ImageObjectFilterRender
import com.pelvanex.mobile.sdk.studio.view.ARcoreGLSurfaceView
import com.pelvanex.mobile.sdk.studio.view.MultiCameraSurfaceView
import com.pelvanex.mobile.sdk.studio.virtual.VirtualHelper
import com.pelvanex.mobile.sdk.studio.virtual.data.VrmInfo
import util.AppLog
import java.io.File

abstract class BaseStudioImpl : ILiveStudio, CameraCastController.ICameraCastEventListener {
    /**
     * Stays null until init runs, so every ?. delegation below does nothing before then, and
     * getters fall back to their defaults.
     */
    private var cameraCastController: CameraCastController? = null
    /**
     * A lateinit property, so the config getters and startCamera throw
     * UninitializedPropertyAccessException if they are called before init.
     */
    internal lateinit var studioConfig: StudioConfig

    internal var debugView: DebugView? = null
    internal var eventHandler: Handler? = null

    private var isVirtualMode: Boolean = false

    /**
     * Set to true only in onInit, when the controller reports it is ready, not in init itself.
     */
    var isInit = false

    abstract fun getTag(): String

    open fun init(
        context: Context?,
        config: StudioConfig
    ) {
        // Works on its own clone, which the getters, startCamera and the controller then share.
        this.studioConfig = config.clone()
        // Passing this as the listener is what routes the controller's callbacks to the on*
        // methods below.
        cameraCastController =
            CameraCastController(
                context,
                this.studioConfig,
                this
            )
        debugView = DebugView()
    }

    override fun setEventHandler(handler: Handler?) {
        eventHandler = handler
    }

    override fun getEncoderSurfaceView(): View? = cameraCastController?.getEncoderCameraSurfaceView()

    override fun getSurfaceView(): View? = cameraCastController?.getCameraSurfaceView()

    override fun setZoom(f: Float) {
        cameraCastController?.setZoom(f)
        debugView?.updateZoom(f)
    }

    override fun testSetZoom(value: Float) {
        cameraCastController?.testSetZoom(value)
    }

    /**
     * Returns 0.0f when no controller exists yet.
     */
    override fun getZoom(): Float = cameraCastController?.getZoom() ?: 0.0f

    @Deprecated("Deprecated in Java")
    override fun setZoom(
        event: MotionEvent?,
        f: Float
    ) {
        cameraCastController?.setZoom(
            event,
            f
        )
    }

    override fun getIsFlashSupport(): Boolean = studioConfig.isFlashSupported

    override fun setPauseImage(bitmap: Bitmap?) {
        // Filter id 101 matches the id that createRenderFilter maps to ImageObjectFilterRender, so
        // the pause image travels through the normal filter path as well as being handed straight
        // to the controller.
        val render = ImageObjectFilterRender()
        render.setImage(bitmap)
        cameraCastController?.setPauseImage(bitmap)
        cameraCastController?.applyFilter(StudioCommand.Filter(101, 8, render))
        debugView?.updatePauseImage(true)
    }

    fun addVirtualAssetsImage(command: VirtualCommand.VirtualAddImage) {
        VirtualHelper.addVirtualAssetsImage(command)
    }

    fun setVirtualBackGroundImage(command: VirtualCommand.VirtualBackGroundImage) {
        VirtualHelper.setVirtualBackGroundImage(command)
    }

    /**
     * VirtualHelper gets the command first, and then the controller gets the same command.
     */
    fun setVirtualViewControl(command: VirtualCommand.VirtualViewControl) {
        VirtualHelper.setVirtualViewControl(command)

        cameraCastController?.setVirtualViewControl(command)
    }

    fun setVirtualMode(command: VirtualCommand.VirtualMode) {
        cameraCastController?.setVirtualMode(command)
        // Records the last enable flag, and only after the controller has already received the
        // command.
        isVirtualMode = command.enable
    }

    fun setVirtualResetCameraPosition() {
        VirtualHelper.setVirtualResetCameraPosition()
    }

    fun setVirtualResetVrmPosition() {
        VirtualHelper.setVirtualResetVrmPosition()
    }

    // VRM Data 받아오기
    fun setVirtualVrmLoad(command: VirtualCommand.VirtualVrmLoad) {
        VirtualHelper.setVirtualVrmLoad(command)
    }

    // 필터 ID별 렌더 필터 생성, 알 수 없는 ID면 NPE
    override fun createRenderFilter(filterId: Int): IRenderFilter {
        return when (filterId) {
            101 -> {
                ImageObjectFilterRender()
            }
            102 -> {
                OverlayFilter()
            }
            // The new render is registered with the controller as it is created, so the controller
            // holds the same instance that the caller receives.
            103 -> {
                MultiCameraRender().also {
                    cameraCastController?.setMultiCameraRender(it)
                }
            }
            105 -> {
                ImageObjectFilterRender()
            }
            else -> {
                null
            }
        }!!
    }

    override fun getArCoreSurfaceView(): ARcoreGLSurfaceView? = cameraCastController?.getArSurfaceView()

    override fun getArModeAvailable(activity: Activity?): Int = cameraCastController?.getArModeAvailable(activity) ?: -1

    override fun getVrmInfo(vrmFile: File): VrmInfo? = VirtualHelper.getVrmInfo(vrmFile)

    override fun getMultiCameraSurfaceView(): MultiCameraSurfaceView? = cameraCastController?.getMultiCameraSurfaceView()

    override fun getMultiCameraAvailable(): Boolean = cameraCastController?.getMultiCameraAvailable() ?: false

    override fun getCameraWidth(): Int = studioConfig.cameraWidth
    override fun getCameraHeight(): Int = studioConfig.cameraHeight
    override fun getVideoWidth(): Int = studioConfig.videoWidth
    override fun getVideoHeight(): Int = studioConfig.videoHeight
    override fun getCameraId(): Int = studioConfig.cameraId
    override fun isMute(): Boolean = cameraCastController?.isMute() ?: false

    override fun getUSBCameraSessionState(): Int = cameraCastController?.getUsbCameraSessionState() ?: 4

    fun openExternalCamera(command: StudioCommand.USBCameraOpen) {
        cameraCastController?.openUSBCamera(command.enable)
    }

    fun clearExternalCamera() {
        cameraCastController?.clearUSBCamera()
    }

    fun multiCamera(command: StudioCommand.MultiCamera) {
        cameraCastController?.multiCamera(command)
    }

    @Synchronized fun cameraFocus(command: StudioCommand.ManualFocus) {
        cameraCastController?.touchFocusArea(command)
    }

    @Synchronized fun changeCamera(command: StudioCommand.Camera) {
        cameraCastController?.changeCamera(command)

        debugView?.updateCameraId(command.cameraId)
    }

    @Synchronized fun resetPreview(command: StudioCommand.Preview) {
        cameraCastController?.resetPreview(command)

        debugView?.updateBitrate(command.bitrate)
    }

    @Synchronized fun filter(command: StudioCommand.Filter) {
        cameraCastController?.applyFilter(command)
    }

    @Synchronized fun mute(command: StudioCommand.Mic) {
        cameraCastController?.mute(command)

        debugView?.updateMicEnabled(command.enable)
    }

    @Synchronized fun flash(command: StudioCommand.Flash) {
        cameraCastController?.flash(command)
    }

    @Synchronized fun bitrate(command: StudioCommand.Bitrate) {
        cameraCastController?.adjustVideoBitrate(command)

        debugView?.updateBitrate(command.bitrate)
    }

    @Synchronized fun cameraAutoFocus(command: StudioCommand.AutoFocus) {
        cameraCastController?.autoFocus(command)
    }

    fun setVideoFramerate(command: StudioCommand.Framerate) {
        cameraCastController?.setVideoFramerate(command)
    }

    /**
     * Starts the broadcast first, then loads the debug view with the configured values and starts
     * it.
     */
    fun startCamera() {
        cameraCastController?.startBroad()

        debugView?.apply {
            setDebugMode(studioConfig.debugMode)
            updateBitrate(studioConfig.videoBitrate)
            studioConfig.serverIp.let { ip ->
                updateServer(
                    ip,
                    studioConfig.serverPort
                )
            }
            updateRotation(studioConfig.videoRotation)
            updateCameraId(studioConfig.cameraId)
            // For a quarter-turn rotation the debug size is swapped. For example, 1280x720 at 90
            // is shown as 720x1280, while at 0 or 180 it stays 1280x720.
            if (studioConfig.videoRotation == 90 || studioConfig.videoRotation == 270) {
                updateVideoSize(
                    studioConfig.videoHeight,
                    studioConfig.videoWidth
                )
            } else {
                updateVideoSize(
                    studioConfig.videoWidth,
                    studioConfig.videoHeight
                )
            }
            start()
        }
    }
    /**
     * The debug view is stopped but kept, so a later startCamera can start it again.
     */
    fun stopCamera() {
        cameraCastController?.stopBroad()

        debugView?.stop()
    }

    override fun setVirtualEventHandler(handler: Handler?) {
        VirtualHelper.setVirtualEventHandler(handler)
    }

    /**
     * Once debugView is null, every debugView?. update elsewhere becomes a no-op, and startCamera
     * no longer shows debug data.
     */
    override fun release() {
        debugView?.stop()
        debugView = null
    }

    override fun onDisconnectCamera() {
        AppLog.d(
            getTag(),
            "in"
        )
    }

    override fun onPreviewState(preview: Boolean) {
        AppLog.d(
            getTag(),
            "in"
        )
    }

    /**
     * Events are posted with what set to -1 and the event as obj, so receivers have to tell them
     * apart by the obj type. With no handler set, the event is dropped.
     */
    override fun onCameraState(state: Int) {
        eventHandler?.obtainMessage(
            -1,
            StudioEvent.CameraSessionState(true, state)
        )?.sendToTarget()
    }

    override fun onCameraName(name: String?) {
        // A null name is replaced with a fallback label before posting, so receivers always get a
        // name. The warning is logged after the event has been sent.
        val productName = name ?: "Unknown Camera"
        eventHandler?.obtainMessage(
            -1,
            StudioEvent.ExternalCameraName(productName)
        )?.sendToTarget()
        if (name == null) {
            AppLog.w(
                "ContentValues",
                "null productName"
            )
        }
    }

    override fun onMultiCamError(errorMsg: String) {
        eventHandler?.obtainMessage(
            -1,
            StudioEvent.MultiCameraError(errorMsg)
        )?.sendToTarget()
    }

    override fun onFrontCameraBlur() {
        eventHandler?.obtainMessage(
            -1,
            StudioEvent.CameraBlur
        )?.sendToTarget()
    }

    /**
     * Logs the old isInit value before setting it, so a repeated init report shows up in the log
     * as true.
     */
    override fun onInit() {
        AppLog.d(
            getTag(),
            "in isInit:$isInit"
        )
        isInit = true
        eventHandler?.obtainMessage(
            -1,
            StudioEvent.Init
        )?.sendToTarget()
    }
}
