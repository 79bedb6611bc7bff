/*
 * Wraps the Camera2 API to open one of up to four cameras (back, front, back wide, front wide),
 * stream it into a caller-supplied SurfaceTexture, and adjust zoom, flash, exposure, continuous
 * autofocus and tap-to-focus on the live session. At construction it scans the camera ids,
 * computes each lens's field of view and keeps a list per facing, ordered narrowest first;
 * changeCamera, openCameraFacing and getCameraId index into those lists. Opening runs openCameraId
 * → CameraManager.openCamera with this object as the device callback → onOpened →
 * configureCaptureSession, which creates the shared captureRequestBuilder, starts the repeating
 * request and reports through cameraSessionCallback. Every later control mutates that one builder
 * and resubmits it, so it only works after a session is configured. Virtual mode hands the camera
 * over to a MediapipeManager and reopens the last camera id when it is switched off.
 */
package com.pelvanex.mobile.sdk.studio.media.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.view.MotionEvent
import android.view.Surface

import com.pelvanex.mobile.sdk.studio.data.input.StudioCommand
import com.pelvanex.mobile.sdk.studio.virtual.MediapipeManager

import util.AppLog

import java.util.Arrays
import kotlin.math.max

/**
 * Acts as its own CameraDevice.StateCallback, so every openCamera issued by openCameraId reports
 * onOpened, onDisconnected and onError back into this instance.
 */
class Camera2Manager(private val context: Context) : CameraDevice.StateCallback(){
    private val TAG = "SDK_Camera2Manager"

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Characteristics of the camera id most recently passed to openCameraId; several methods check
     * isInitialized before reading it, because nothing sets it until a camera has been requested.
     */
    private lateinit var cameraCharacteristics: CameraCharacteristics
    /**
     * Replaced in each onConfigured; closeCamera and setVirtualMode close both this session and
     * its device.
     */
    private lateinit var cameraCaptureSession: CameraCaptureSession
    /**
     * One builder shared by zoom, flash, exposure and focus: each setter writes a key and
     * rebuilds, so settings accumulate. A crop region set by setZoom therefore stays in every
     * later request until the builder is recreated in the next onConfigured.
     */
    private lateinit var captureRequestBuilder: CaptureRequest.Builder

    private val rotation: Int = AfCameraHelper.getCameraOrientation(context)
    /**
     * Created from the texture in openCameraFacing and used as the only output of every session,
     * so openCameraFacing must run before changeCamera or setVirtualMode reopens a camera.
     */
    private lateinit var previewSurface: Surface
    private lateinit var previewTexture: SurfaceTexture

    /**
     * Set by setSurfaceSize and used as divisors when a tap is mapped to sensor coordinates; both
     * are 0 until that call.
     */
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0

    /**
     * Becomes true only after onConfigured has submitted the repeating request without an
     * exception; it gates zoom, flash, tap focus and closeCamera.
     */
    private var isOpendCamera = false
    private var isVirtualMode: Boolean = false
    /**
     * Device last reported by onOpened; closeCamera closes it when no session is configured.
     */
    private var openedCameraDevice: CameraDevice? = null
    /**
     * Non-null only while virtual mode owns the camera; openCameraId and setVirtualMode release it
     * and set it back to null before reopening.
     */
    private var mediapipeManager: MediapipeManager? = null


    /**
     * Raised in startFocusTimeout and lowered when AF locks, fails to lock, times out, or a focus
     * step throws; setTouchFocusArea ignores taps while it is true.
     */
    private var isProcessingFocus = false

    /**
     * Time in milliseconds a tap-focus attempt may run before the timeout runnable cancels it and
     * returns the trigger to IDLE.
     */
    private val FOCUS_TIMEOUT_DURATION = 3000L  // 3초 타임아웃
    /**
     * Created lazily on the main looper; the runnable is kept so cancelFocusTimeout can remove
     * exactly the pending one.
     */
    private var focusTimeoutHandler: Handler? = null
    private var focusTimeoutRunnable: Runnable? = null

    /**
     * Angles are in radians, computed from the sensor's physical size and the first entry of its
     * available focal lengths.
     */
    data class CameraFOV(val cameraId: String, val wFOV: Float, val hFOV: Float)

    /**
     * Each list is kept ordered so that narrower fields of view come first; index 0 serves the
     * normal camera and index 1, if present, the wide one.
     */
    private val frontCamList = ArrayList<CameraFOV>()
    private val backCamList = ArrayList<CameraFOV>()
    /**
     * onOpened reports isOpendCamera after a configure attempt and false after closeCamera;
     * onComplete fires once per session, on its first completed capture; onDisconnected relays the
     * device callback.
     */
    interface CameraSessionCallback {
        fun onDisconnected()
        fun onOpened(byOpen: Boolean)
        fun onComplete()
    }

    /**
     * -1 means no camera requested; openCameraId closes the previous camera when this is not -1,
     * and setVirtualMode reopens whatever id is stored here.
     */
    private var cameraId = -1
    /**
     * Reset in onConfigured and set by the first completed capture, so onComplete is delivered
     * only once per session.
     */
    internal var isComplete = false

    /**
     * Zoom step value for setZoom(Float), from 0 up to getMaxZoom; closeCamera sets it to 1.
     */
    private var zoomLevel = 0f
    /**
     * Target frame rate handed to findClosestFrameRange when a session is configured.
     */
    private var frameRate = 30
    /**
     * Finger distance from the previous multi-touch event; 0 means no earlier sample, so the first
     * pinch event only records a distance.
     */
    private var fingerSpacing = 0f

    internal lateinit var cameraSessionCallback: CameraSessionCallback

    init {
        try {
            // Queries every camera id once and fills frontCamList and backCamList, which all later
            // camera selection depends on.
            AppLog.debug(TAG, "getCameraIdList:${cameraManager.cameraIdList.size}")

            val cameraIds = cameraManager.cameraIdList
            Arrays.toString(cameraIds).also { AppLog.debug(TAG, "cameraIds:$it") }

            for (camId in cameraManager.cameraIdList) {

                // Only numeric ids up to 3 are considered; a non-numeric id makes toInt throw, and
                // the catch below ends the scan for the remaining ids.
                if(camId.toInt()<=3){
                    val characteristics = cameraManager.getCameraCharacteristics(camId)
                    val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                    val focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                    val physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                    if (focalLengths != null && physicalSize != null) {
                        // Horizontal angle = 2·atan(width / (2·focal)). Example: a 6.4 mm wide
                        // sensor with a 4.0 mm lens gives 6.4/8 = 0.8, atan 0.6747, so wFOV ≈
                        // 1.349 rad; hFOV uses the sensor height the same way.
                        val wFOV = (2.0 * Math.atan((physicalSize.width / (focalLengths[0] * 2f)).toDouble())).toFloat()
                        val hFOV = (2.0 * Math.atan((physicalSize.height / (focalLengths[0] * 2f)).toDouble())).toFloat()

                        // 화각이 작은 카메라가 앞쪽에 오도록 정렬하여 삽입
                        when (facing) {
                            // Walks the list from the end toward the start and inserts the new
                            // lens just after the first entry whose two angles are both smaller;
                            // if none qualifies it goes to the front.
                            CameraCharacteristics.LENS_FACING_FRONT -> {
                                var index = 0

                                if (frontCamList.size != 0) {
                                    var n = frontCamList.size - 1
                                    while (true) {
                                        // i is the next position to inspect; once it drops below
                                        // 0, every entry has been checked.
                                        val i = n - 1
                                        val item = frontCamList[n]

                                        // Example: list [A(1.0, 0.8)]; adding B(1.2, 0.9) stops at
                                        // A and inserts at 1, giving [A, B]; adding C(0.9, 0.7)
                                        // finds A not smaller, reaches i = -1 and inserts at 0,
                                        // giving [C, A, B].
                                        if (item.wFOV < wFOV && item.hFOV < hFOV) {
                                            index = n + 1
                                            break
                                        } else if (i < 0) {
                                            index = 0
                                            break
                                        } else {
                                            n = i
                                        }
                                    }
                                }

                                // add(index, …) shifts later entries right, so the list keeps its
                                // narrow-to-wide order after every insertion.
                                frontCamList.add(index, CameraFOV(camId, wFOV, hFOV))
                                AppLog.debug(TAG, "LENS_FACING_FRONT camId:$camId, index:$index")
                            }

                            // Back-facing lenses use the same backward walk and insertion rule as
                            // the front list.
                            CameraCharacteristics.LENS_FACING_BACK -> {
                                var index = 0

                                if (backCamList.size != 0) {
                                    var n = backCamList.size - 1
                                    while (true) {
                                        val i = n - 1
                                        val item = backCamList[n]

                                        if (item.wFOV < wFOV && item.hFOV < hFOV) {
                                            index = n + 1
                                            break
                                        } else if (i < 0) {
                                            index = 0
                                            break
                                        } else {
                                            n = i
                                        }
                                    }
                                }
                                backCamList.add(index, CameraFOV(camId, wFOV, hFOV))
                                AppLog.debug(TAG, "LENS_FACING_BACK camId:$camId, index:$index")
                            }
                        }
                    }
                }


            }

            // Logs both list sizes; external lenses and any id skipped above are absent from both
            // lists.
            frontCamList.size.also { front ->
                backCamList.size.also { back ->
                    AppLog.debug(TAG, "frontCamList:${front}, backCamList:${back}")
                }
            }

        } catch (e: Exception) {
            // A failure part-way through leaves whatever lists were filled so far; later selection
            // code indexes element 0 of these lists without a size check.
            AppLog.debug(TAG, "Error:$e")
        }
    }

    /**
     * Pinch handler: each event with two or more pointers compares the finger distance with the
     * previous event's and moves zoomLevel by 0.1 toward the pinch direction. zoomValue is the
     * caller's cap, lowered to the device maximum when larger. Example: zoomLevel 1.0, spacing
     * growing from 200 to 220 px, cap 4 → zoomLevel 1.1, which is then applied.
     */
    @Deprecated("Deprecated In Java")
    fun setZoom(event: MotionEvent, zoomValue : Float) {
        if (!isOpendCamera) return

        // The cap is the smaller of the caller's value and getMaxZoom, so zoom-in stops at
        // whichever is lower.
        var maxZoomValue = zoomValue

        if (getMaxZoom() < maxZoomValue) {
            maxZoomValue = getMaxZoom()
        }

        AppLog.debug(TAG, "setZoom maxZoomValue : ${maxZoomValue}, getMaxZoom() : ${getMaxZoom()}")

        if (event.pointerCount > 1) {
            val newSpacing: Float = AfCameraHelper.getFingerSpacing(event)

            if (fingerSpacing != 0f) {
                if(newSpacing > fingerSpacing && maxZoomValue > zoomLevel)//zoom in
                    zoomLevel += 0.1f
                else if(newSpacing < fingerSpacing && zoomLevel>0f)//zoom out
                    zoomLevel -= 0.1f

                // Delegates to the Float overload, which validates the range and submits the crop.
                setZoom(zoomLevel)
            }

            // Stored even on the first event, so the next event has a baseline to compare against.
            fingerSpacing = newSpacing
        }
    }

    /**
     * Turns a zoom step into a centred SCALER_CROP_REGION. The crop per side is (activeWidth −
     * activeWidth/maxZoom) / (2·maxZoom) · level, so level maxZoom gives maxZoom magnification,
     * then rounded down to a multiple of 4. Example: active array 4000×3000, maxZoom 8, level 2:
     * minW 500, difW 3500, 3500/16 · 2 = 437.5, truncated to 437, rounded to 436; height gives
     * 2625/16 · 2 = 328.1 → 328; the result is Rect(436, 328, 3564, 2672), about 1.28×
     * magnification.
     */
    fun setZoom(level : Float) {
        if (!isOpendCamera || ::cameraCharacteristics.isInitialized.not()) {
            return
        }

        try {
            var zoom: Rect? = null
            val maxZoom = getMaxZoom()
            val rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            // Levels outside 0..maxZoom are ignored: zoomLevel and the crop both stay as they
            // were.
            if (level in 0.0..maxZoom.toDouble()) {
                zoomLevel = level

                val minW = (rect!!.width() / maxZoom).toInt()
                val minH = (rect.height() / maxZoom).toInt()
                val difW = rect.width() - minW
                val difH = rect.height() - minH
                var cropW = (difW / (2 * maxZoom) * level).toInt()
                var cropH = (difH / (2 * maxZoom) * level).toInt()
                // x and 3 keeps only the low two bits, so subtracting them rounds the crop down to
                // a multiple of 4 (790 → 788).
                cropW -= cropW and 3
                cropH -= cropH and 3
                zoom = Rect(cropW, cropH, rect.width() - cropW, rect.height() - cropH)

                AppLog.debug(TAG, "setZoom level:$level, zoom:$zoom, maxZoom:$maxZoom")

                // Written into the shared builder, so the crop persists in every request later
                // built for flash, focus or exposure.
                captureRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoom)

                // Replaces the session's repeating request with one that has no capture callback,
                // which also drops the callback attached by configureCaptureSession or the focus
                // flow.
                cameraCaptureSession.setRepeatingRequest(
                    captureRequestBuilder.build(),
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            AppLog.debug(TAG, "Error:$e")
        }
    }

    /**
     * 초점 설정 작업을 제거
     */
    private fun cancelFocusTimeout() {
        // Only removes the pending runnable and forgets it; isProcessingFocus is left to the
        // caller.
        if (focusTimeoutRunnable != null) {
            focusTimeoutHandler?.removeCallbacks(focusTimeoutRunnable!!)
            AppLog.debug(TAG, "초점 타임아웃 취소됨")
        }
        focusTimeoutRunnable = null
    }

    /**
     * 카메라 캡처 세션을 설정하고 프리뷰 반복 캡처 요청을 시작
     *
     * - 타겟 FPS: frameRate 에 가장 가까운 AE_TARGET_FPS_RANGE 적용
     * - 노출 보정: 기기 모델에 따라 setNewExposure 또는 setExposure 적용
     * - 설정 완료 후 cameraSessionCallback 으로 결과 전달
     *
     * @param cameraDevice 구성할 대상 카메라 장치
     */
    private fun configureCaptureSession(cameraDevice: CameraDevice) {
        // Runs from onOpened. The session is created with a null handler, so its callbacks arrive
        // on the looper of the thread that called createCaptureSession.
        AppLog.debug(TAG, "in")

        // previewSurface is the session's only output, and it is also the only target added to the
        // request below.
        val surfaces = ArrayList<Surface>()

        surfaces.add(previewSurface)

        try {
            cameraDevice.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(captureSession: CameraCaptureSession) {
                        AppLog.debug(TAG, "in")
                        // Both flags drop first, so controls stay gated until the new request is
                        // running and onComplete can fire again for this session.
                        isOpendCamera = false
                        isComplete = false
                        cameraCaptureSession = captureSession
                        try {
                            // A fresh builder replaces the old one, discarding zoom, flash and
                            // focus settings made on the previous session.
                            captureRequestBuilder =
                                cameraDevice.createCaptureRequest(
                                    CameraDevice.TEMPLATE_RECORD
                                )

                            if (::cameraCharacteristics.isInitialized) {
                                val fpsRange = cameraCharacteristics.get(
                                    CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES
                                )

                                // If no range fits the 30 fps target, no AE frame-rate range is
                                // set and the device default applies.
                                val range = findClosestFrameRange(fpsRange, frameRate)
                                if (range != null) {
                                    captureRequestBuilder.set(
                                        CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                                        range
                                    )
                                }
                            }

                            captureRequestBuilder.addTarget(
                                surfaces[0]
                            )

                            // Models whose name contains one of the listed prefixes get step-based
                            // compensation of +0.2 EV through setNewExposure; all others get the
                            // ISO-scaled setExposure with −0.2. Both only write into the builder
                            // before it is built below.
                            val model = Build.MODEL
                            if(model.contains("SM-S938") || model.contains("SM-S931") || model.contains("SM-S936")) {
                                setNewExposure(0.2f)
                            }else{
                                setExposure(-0.2f)
                            }

                            // A one-request burst; its callback exists only to fire onComplete on
                            // the first finished frame.
                            cameraCaptureSession.setRepeatingBurst(
                                listOf(captureRequestBuilder.build()),
                                object : CameraCaptureSession.CaptureCallback() {
                                    override fun onCaptureCompleted(
                                        session: CameraCaptureSession,
                                        request: CaptureRequest,
                                        result: TotalCaptureResult
                                    ) {
                                        super.onCaptureCompleted(session, request, result)
                                        if (!isComplete) {
                                            isComplete = true
                                            cameraSessionCallback.onComplete()
                                        }
                                    }
                                },
                                null
                            )

                            // Reached only if every step above succeeded; an exception leaves the
                            // flag false.
                            isOpendCamera = true

                        } catch (e: Exception) {
                            AppLog.debug(TAG, "Error:$e")
                        }

                        // Called on both success and failure, so the listener learns the outcome
                        // either way.
                        cameraSessionCallback.onOpened(isOpendCamera)

                        AppLog.debug(TAG, "out")
                    }

                    override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                        AppLog.debug(TAG, "failed")
                        // isOpendCamera is false here, so closeCamera only closes the opened
                        // device.
                        closeCamera()
                    }
                },
                null
            )
        } catch (e: CameraAccessException) {
            // Failures to even start session creation are only logged; neither onOpened nor
            // onComplete is sent.
            AppLog.debug(TAG, "CameraAccessException")
        } catch (e2: IllegalArgumentException) {
            AppLog.debug(TAG, "IllegalArgumentException")
        }
    }

    /**
     * Returns an exact [target, target] range as soon as it is seen; otherwise the last range
     * whose upper bound equals the target; otherwise null. Example with target 30: [15,30],
     * [30,30], [7,30] → [15,30] is taken first, then [30,30] matches exactly and ends the loop.
     * With [15,24], [24,24] the result is null.
     */
    private fun findClosestFrameRange(fpsRanges: Array<Range<Int>>?, targetFrame: Int): Range<Int>? {
        var closestRange: Range<Int>? = null
        if (fpsRanges != null) {
            for (currentRange in fpsRanges) {
                if (currentRange.lower == targetFrame && currentRange.upper == targetFrame) {
                    closestRange = currentRange
                    break
                }
                if(currentRange.upper == targetFrame) {
                    closestRange = currentRange
                }
            }
        }
        AppLog.debug(TAG, "closestRange: ${closestRange}")
        return closestRange
    }

    /**
     * Returns 1 before any camera has been requested; otherwise the device's maximum digital zoom
     * ratio, which setZoom(Float) uses both as the range limit and in the crop formula.
     */
    private fun getMaxZoom(): Float {
        if (!::cameraCharacteristics.isInitialized) {
            return 1f
        }

        val maxZoomRatio =
            cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
        return maxZoomRatio!!
    }

    /**
     * True when the device allows at least one auto-exposure metering region; a missing key counts
     * as unsupported.
     */
    private fun isMeteringAreaAESupported(): Boolean {
        val meteringMaxRegionAeNum =
            cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)
                ?: return false
        return meteringMaxRegionAeNum >= 1
    }

    /**
     * True when at least one AF region is allowed; performFocusOperation sets CONTROL_AF_REGIONS
     * only in that case.
     */
    private fun isMeteringAreaAFSupported(): Boolean {
        val afRegion = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)
        AppLog.debug(TAG, "afRegion: ${afRegion}")

        if (afRegion == null) {
            return false
        }

        return afRegion >= 1
    }

    @SuppressLint("MissingPermission")
    private fun openCameraId(id: Int) {
        // Closes the previous camera first; closeCamera then resets cameraId to -1 so this check
        // does not fire twice.
        if (cameraId != -1) {
            closeCamera()
        }

        AppLog.debug(TAG, "in cameraId:$id")

        // Recorded before the open attempt, so setVirtualMode can later reopen this id even if the
        // open failed.
        cameraId = id
        try {
            // In virtual mode the camera is opened only inside MediapipeManager.release's
            // callback, and the manager is cleared there, leaving virtual mode's resources
            // released before the device is reused.
            if(isVirtualMode && mediapipeManager != null) {
                mediapipeManager!!.release {
                    cameraManager.openCamera(id.toString(), this@Camera2Manager, null)
                    cameraCharacteristics = cameraManager.getCameraCharacteristics(id.toString())
                    mediapipeManager = null
                }
            }
            else {
                // openCamera is asynchronous: the device comes back through onOpened on this
                // thread's looper, by which time cameraCharacteristics below has been assigned.
                cameraManager.openCamera(id.toString(), this@Camera2Manager, null)
                cameraCharacteristics = cameraManager.getCameraCharacteristics(id.toString())
            }

        } catch (e: Exception) {
            AppLog.debug(TAG, "Error:$e")
        }
    }

    /*
     * 주어진 MeteringRectangle 에 자동 초점 기능을 수행
     */
    private fun performFocusOperation(focusAreaRect: MeteringRectangle) {
        // Sends a single AF cancel first so the new regions start from an idle AF state; if this
        // fails the focus attempt stops here.
        try {
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_CANCEL)
            cameraCaptureSession.capture(captureRequestBuilder.build(), null,null)
        } catch (e: Exception) {
            AppLog.error(TAG, "초점 캐시 취소 오류: ${e.message}")
            isProcessingFocus = false
            return
        }

        // 짧은 지연 후 새로운 초점 설정 시작
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 100 ms later on the main looper, giving the cancel a chance to take effect
            // before the new trigger.
            try {
                captureRequestBuilder.apply {
                    // 초점 모드를 자동으로 변경
                    set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO)

                    if (isMeteringAreaAFSupported()) {
                        set(CaptureRequest.CONTROL_AF_REGIONS, arrayOf(focusAreaRect))
                    }
                }

                captureRequestBuilder.setTag("FOCUS_TAG")

                // The START trigger stays in the repeating request, so every frame carries it
                // until processAfState or the timeout replaces it with IDLE.
                captureRequestBuilder.apply {
                    set(CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_START)
                }

                // Only this repeating request carries focusStateCallback; any later
                // setRepeatingRequest without it stops AF state tracking.
                cameraCaptureSession.setRepeatingRequest(
                    captureRequestBuilder.build(),
                    focusStateCallback,
                    null
                )

                // Starting the timeout is what raises isProcessingFocus, so taps are blocked from
                // here on rather than from the moment setTouchFocusArea accepts one.
                startFocusTimeout()
                
            } catch (e: Exception) {
                AppLog.error(TAG, "초점 설정 오류: ${e.message}")
                isProcessingFocus = false
            }
        }, 100) // 100ms 지연
    }

    /**
     * Scales the value by the sensor's minimum ISO relative to 50, then maps it onto the AE
     * compensation range: lower × value when value ≥ 0, upper × −value otherwise, truncated toward
     * zero. Example: minimum ISO 100 halves −0.2 to −0.1; with range [−12, 12] that gives a
     * magnitude of 1.2, truncated to 1 step.
     */
    private fun setExposure(exposureValue : Float) {
        var exposure = exposureValue

        val cameraRange: Range<Int>? =
            cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
        val minValue: Int? = cameraRange?.lower
        if (minValue != null) {
            if (minValue != 50) {
                // 50 이 아닌 경우는 ISO 50을 기준으로 보정치 계산
                exposure /= minValue / 50.0f
            }

            val exposureRange =
                cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)

            if (exposureRange != null) {
                val lower = exposureRange.lower
                val upper = exposureRange.upper

                // A range of [0, 0] means the device offers no AE compensation, so nothing is
                // written.
                if (lower != 0 || upper != 0) {
                    val isoComp =
                        ((if (exposure >= 0) lower!! * exposure else upper!! * exposure * -1).toInt())

                    // Only written into the builder; the caller's next build submits it.
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, isoComp)
                }
            }
        }
    }
    
    /**
     * 자동 노출 보정(AE) 설정을 변경하는 함수
     * 
     * 사용자가 설정한 노출값을 기기 지원 범위 내에서 적용함
     * 카메라 자동노출 보정 범위와 스텝 값을 가져와 적용
     *
     * @param exposure 설정할 노출값 (-2.0 ~ 2.0)
     *                 값이 클수록 밝아지고, 작을수록 어두워짐
     *
     * 기술적 세부사항:
     * - 각 카메라 기기마다 지원하는 보정 범위와 스텝 값이 다를 수 있음
     * - 0은 적정 노출을 의미하며, 양수는 밝게, 음수는 어둡게 적용
     * - CONTROL_AE_EXPOSURE_COMPENSATION 파라미터를 통해 설정하며 적용값은 콘솔에 출력됨
     */
    private fun setNewExposure(exposure: Float) {
        val exposureRange =
            cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
        val step =
            cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)?.toFloat()

        if (exposureRange != null && step != null) {
            val lower = exposureRange.lower
            val upper = exposureRange.upper
            val stepSize = step
            if (lower != 0 || upper != 0) {
                // The EV value is clamped to ±2 and divided by the EV-per-step size, then
                // truncated and clamped to the device range. Example: step 1/6 EV, exposure 0.2 →
                // 0.2 / 0.1667 = 1.2 → 1 step, i.e. +1/6 EV actually applied.
                val exposureValue =
                    (exposure.coerceIn(-2f, 2f) / stepSize) // -2.0 ~ 2.0 범위
                    .toInt().coerceIn(
                    lower,
                    upper
                ) // 카메라 지원 범위로 제한
                println(exposureValue)
                captureRequestBuilder.set(
                    CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
                    exposureValue
                )
            }
        }
    }

    /*
     * 초점 타임아웃 타이머를 시작
     */
    private fun startFocusTimeout() {
        // 기존 타임아웃 취소
        cancelFocusTimeout()

        // The handler is created once and reused, so cancelFocusTimeout can always reach a pending
        // runnable through it.
        if (focusTimeoutHandler == null) {
            focusTimeoutHandler = Handler(Looper.getMainLooper())
        }

        // Fires after FOCUS_TIMEOUT_DURATION only if focus is still in progress, i.e. AF never
        // reported a locked state.
        focusTimeoutRunnable = Runnable {
            if (isProcessingFocus) {
                isProcessingFocus = false

                try {
                    captureRequestBuilder.set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_CANCEL
                    )

                    // Cancels the running AF sweep with one capture, then 100 ms later restores a
                    // repeating request with trigger IDLE and no capture callback.
                    cameraCaptureSession.capture(captureRequestBuilder.build(), null, null)

                    Handler(Looper.getMainLooper()).postDelayed({
                        try {
                            captureRequestBuilder.set(
                                CaptureRequest.CONTROL_AF_TRIGGER,
                                CaptureRequest.CONTROL_AF_TRIGGER_IDLE
                            )

                            // 연속 요청 다시 설정
                            cameraCaptureSession.setRepeatingRequest(
                                captureRequestBuilder.build(),
                                null,
                                null
                            )
                        } catch (e: Exception) {
                            AppLog.error(TAG, "타임아웃 후 초점 초기화 중 오류: ${e.message}")
                        }
                    }, 100)
                    
                } catch (e: Exception) {
                    AppLog.error(TAG, "타임아웃 처리 중 오류: ${e.message}")
                }
            }
        }

        // Any earlier timeout was removed by cancelFocusTimeout at the top, so at most one timeout
        // is pending.
        focusTimeoutHandler?.postDelayed(focusTimeoutRunnable!!, FOCUS_TIMEOUT_DURATION)
        isProcessingFocus = true
    }

    /**
     * Maps a camera type to a camera id: 0 back, 1 front, 2 back wide, 3 front wide. The wide
     * types fall back to index 0 when that facing has only one lens, and other values leave camId
     * null so nothing is opened. The preview surface from the last openCameraFacing call is
     * reused.
     */
    fun changeCamera(id: Int) {
        AppLog.debug(TAG, "in id:${id}")
        var camId: Int? = null
        when (id) {
            // 후면
            0 -> {
                backCamList[0].cameraId.toInt().also { cameraId ->
                    camId = Integer.valueOf(cameraId)
                }
            }

            // 후면 광각
            2 -> {
                if (backCamList.size > 1) {
                    backCamList[1].cameraId.toInt().also { cameraId -> camId = cameraId }
                } else {
                    backCamList[0].cameraId.toInt().also { cameraId -> camId = cameraId }
                }
            }

            // 전면
            1 -> {
                frontCamList[0].cameraId.toInt().also { cameraId -> camId = cameraId }
            }

            // 전면 광각
            3 -> {
                if (frontCamList.size > 1) {
                    frontCamList[1].cameraId.toInt().also { cameraId -> camId = cameraId }
                } else {
                    frontCamList[0].cameraId.toInt().also { cameraId -> camId = cameraId }
                }
            }
        }

        camId?.let {
            openCameraId(it)
        }
    }

    /**
     * Before a session is configured it only closes the device last reported by onOpened.
     * Otherwise it closes the device and then the session, clears cameraId so the next
     * openCameraId skips its own close, and reports onOpened(false).
     */
    fun closeCamera() {
        if(!isOpendCamera) {
            openedCameraDevice?.close()
            openedCameraDevice = null
            return
        }

        AppLog.debug(TAG, "in")

        if (::cameraCaptureSession.isInitialized) {
            AppLog.debug(TAG, "cameraCaptureSession close")
            cameraCaptureSession.device.close()
            cameraCaptureSession.close()
        }

        cameraId = -1
        // Resets to 1 rather than the initial 0, so getZoom returns 1 after a close.
        zoomLevel = 1f
        isOpendCamera = false
        cameraSessionCallback.onOpened(isOpendCamera)

        AppLog.debug(TAG, "out")
    }

    fun disableFlash() {
        if (!isOpendCamera) {
            return
        }

        AppLog.debug(TAG, "in")

        // FLASH_INFO_AVAILABLE is read with !!, and cameras without a flash are skipped without
        // touching the request.
        val isEnable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)!!
        if (isEnable) {
            try {
                // FLASH_MODE_OFF stays in the shared builder, so later resubmissions keep the
                // torch off until enableFlash changes it.
                captureRequestBuilder.set(
                    CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_OFF
                )

                cameraCaptureSession.setRepeatingRequest(
                    captureRequestBuilder.build(),
                    null,
                    null
                )

            } catch (e: Exception) {
                AppLog.debug(TAG, "Error:$e")
            }
        }
    }

    fun enableFlash() {
        if (!isOpendCamera) {
            return
        }

        AppLog.debug(TAG, "in")

        val isEnable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)!!
        if (isEnable) {
            try {
                // TORCH stays in the shared builder, so zoom or focus resubmissions keep the torch
                // lit until disableFlash or a new session.
                captureRequestBuilder.set(
                    CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_TORCH
                )

                cameraCaptureSession.setRepeatingRequest(
                    captureRequestBuilder.build(),
                    null,
                    null
                )


            } catch (e: Exception) {
                AppLog.debug(TAG, "Error:$e")
            }

        }
    }

    /**
     * Resolves a camera type to an id string without opening anything. Branches are tested in
     * order and the first match wins; ids 2 and 3 read index 1 of their list when that list has
     * more than one entry.
     */
    fun getCameraId(id: Int): String {
        return when {
            // 전면 또는 전면 카메라가 하나뿐인 경우
            id == 1 || (id == 3 && frontCamList.size == 1) -> frontCamList[0].cameraId

            // 전면 광각
            id == 3 -> frontCamList[1].cameraId

            // 후면 또는 후면 카메라가 하나뿐인 경우
            id == 0 || backCamList.size == 1 -> backCamList[0].cameraId

            // 후면 광각
            id == 2 -> backCamList[1].cameraId

            else -> frontCamList[0].cameraId
        }
    }

    fun getZoom(): Float {
        // The last level accepted by setZoom(Float), or 1 after closeCamera.
        return zoomLevel
    }

    fun isFlashSupported(): Boolean {
        if (::cameraCharacteristics.isInitialized) {
            // False until a camera has been requested; otherwise the device flag, read with !!.
            return cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)!!
        }

        return false
    }
    /**
     * 카메라 장치 연결 해제 시 호출되는 콜백
     * 카메라 연결이 끊어졌음을 cameraSessionCallback 에 전달
     *
     * @param cameraDevice 연결 해제된 카메라 장치
     */
    override fun onDisconnected(cameraDevice: CameraDevice) {
        // Only relays the event; isOpendCamera, cameraId and the session keep their values.
        AppLog.debug(TAG, "in id:${cameraDevice.id}")
        cameraSessionCallback.onDisconnected()
        AppLog.debug(TAG, "out")
    }

    /**
     * 카메라 장치 오류 발생 시 호출되는 콜백
     * 오류 발생 시 카메라를 종료
     *
     * @param cameraDevice 오류가 발생한 카메라 장치
     * @param error 오류 코드
     */
    override fun onError(cameraDevice: CameraDevice, error: Int) {
        AppLog.debug(TAG, "in error $error")
        // The erroring device is closed here; closeCamera does the rest only if a session was
        // configured.
        cameraDevice.close()
        closeCamera()
        AppLog.debug(TAG, "out")
    }

    /**
     * 카메라 장치가 성공적으로 열렸을 때 호출되는 콜백
     * 프리뷰 세션 구성을 시작
     *
     * @param cameraDevice 열린 카메라 장치
     */
    override fun onOpened(cameraDevice: CameraDevice) {
        AppLog.debug(TAG, "in cameraDeviceId:${cameraDevice.id}")
        // Runs on the looper of the thread that called openCamera, since openCamera was given a
        // null handler.
        openedCameraDevice = cameraDevice
        configureCaptureSession(cameraDevice)
        AppLog.debug(TAG, "out")
    }

    /**
     * 지정된 카메라 타입(전면/후면/광각)에 따라 카메라를 설정
     *
     * cameraType에 따라 적절한 카메라 ID를 선택한 후
     * openCameraId 메소드를 호출하여 실제 카메라를 열기
     *
     * @param cameraId 카메라 타입 (0: 후면, 1: 전면, 2: 후면 광각, 3: 전면 광각)
     * @param surfaceTexture 카메라 프리뷰를 렌더링할 SurfaceTexture 객체
     *
     * @see openCameraId 실제 카메라 ID를 통한 카메라 열기 메소드
     */
    fun openCameraFacing(cameraId: Int, surfaceTexture: SurfaceTexture) {
        AppLog.debug(TAG, "in cameraId:$cameraId")

        // A new Surface is wrapped around the texture on every call, after the previous one is
        // released, and used by the next session configuration.
        if (::previewSurface.isInitialized) {
            previewSurface.release()
        }
        previewSurface = Surface(surfaceTexture)
        previewTexture = surfaceTexture

        val bWide = cameraId == 2
        val bFrontWide = cameraId == 3

        AppLog.debug(TAG, "in bWide:$bWide, bFrontWide:$bFrontWide , cameraId:$cameraId")
        AppLog.debug(
            TAG,
            "frontCamList:${frontCamList.size}, backCamList:${backCamList.size}, cameraId:${cameraId}"
        )

        // Only 1 and 3 count as front; every other value, for example 5, selects a back lens.
        val isFront = (cameraId == 1 ||
                cameraId == 3)
        AppLog.debug(TAG, "isFront:$isFront, bFrontWide:$bFrontWide, bWide:$bWide")

        // Example: cameraId 3 with a single front lens falls back to frontCamList[0]; cameraId 2
        // with two back lenses takes backCamList[1], the wider one.
        val lastCameraIndex = if (isFront) {
            if (bFrontWide && frontCamList.size > 1) {
                frontCamList[1].cameraId
            } else {
                frontCamList[0].cameraId
            }
        } else {
            if (bWide && backCamList.size > 1) {
                backCamList[1].cameraId
            } else {
                backCamList[0].cameraId
            }
        }

        openCameraId(lastCameraIndex.toInt())

        AppLog.debug(TAG, "setLastCameraIndex:${lastCameraIndex}")
    }

    /*
     * 자동 초점(AF) 기능을 활성화
     */
    fun setAutoFocus(command: StudioCommand.AutoFocus) {
        // Needs a configured session because it reuses the shared builder.
        if (!::cameraCharacteristics.isInitialized || !::captureRequestBuilder.isInitialized) {
            AppLog.debug(TAG, "Resource is not initialized")
            return
        }

        AppLog.debug(TAG, "setAutoFocus VERSION : ${Build.VERSION.SDK_INT}")

        // A false command does nothing: whatever AF mode the builder already has, including AUTO
        // left by tap focus, keeps running.
        val isEnbaled = command.enable

        if (isEnbaled) {
            try {
                // Repeating is stopped before the builder changes, then restarted with
                // continuous-video AF and an IDLE trigger. That request has no callback, so any
                // tap-focus tracking stops while isProcessingFocus waits for the timeout.
                cameraCaptureSession.stopRepeating()

                captureRequestBuilder.apply {
                    set(
                        CaptureRequest.CONTROL_MODE,
                        CaptureRequest.CONTROL_MODE_AUTO
                    )

                    // 초점 모드
                    set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
                    )

                    set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_IDLE
                    )
                }

                cameraCaptureSession.setRepeatingRequest(
                    captureRequestBuilder.build(),
                    null,
                    null
                )
            } catch (e: CameraAccessException) {
                AppLog.debug(TAG, "setAutoFocus CameraAccessException")
            } catch (e: IllegalStateException) {
                AppLog.exception(TAG, "Failed to start camera preview.", e)
            }
        }
    }

    /**
     * 카메라 세션 콜백을 설정
     * 카메라 상태 변화(연결, 해제, 세션 완료 등)에 대한 콜백을 등록
     *
     * @param callback 카메라 세션 상태 변화를 처리할 콜백 인터페이스
     */
    fun setCameraSessionCallback(callback: CameraSessionCallback) {
        // Must be set before any camera is opened, because onOpened, closeCamera and
        // onDisconnected call the callback without checking it.
        cameraSessionCallback = callback
    }

    /**
     * 카메라 프리뷰 표시 영역의 크기를 설정
     * 사용자 터치 좌표를 카메라 센서 좌표로 변환할 때 필요한 정보
     *
     * @param width 프리뷰 화면의 너비
     * @param height 프리뷰 화면의 높이
     */
    fun setSurfaceSize(width: Int, height: Int) {
        // Needed before setTouchFocusArea, which divides tap coordinates by these values.
        previewWidth = width;
        previewHeight = height
    }

    /*
     * @param : focusX, focusY 카메라 프리뷰 화면 내 터치한 좌표
     * @description :
     * 1. 좌표 변환: 터치 좌표(x, y)를 화면 비율에 따라 카메라 센서 좌표계로 변환 (x, y 축을 서로 바꿔 적용)
     * 2. 초점 영역 설정: 변환된 좌표를 중심으로 100x100 크기의 직사각형 영역 설정
     * 3. 초점 처리 중에는 중복 요청을 무시
     */
    fun setTouchFocusArea(focusX: Int, focusY: Int) {
        // Maps a tap on the preview to a 100×100 AF region on the sensor, swapping axes: the tap's
        // y fraction scales the sensor width and its x fraction scales the sensor height. Example:
        // preview 1080×1920, active array 4000×3000, tap (540, 480): sensor x = 480/1920·4000 =
        // 1000, sensor y = 540/1080·3000 = 1500, so the region is (950, 1450, 100, 100).
        AppLog.debug(TAG, "focusX:${focusX}, focusY:${focusY}, previewWidth:${previewWidth}, previewHeight:${previewHeight}")
        if (!::cameraCharacteristics.isInitialized
            || !::captureRequestBuilder.isInitialized
            || !isOpendCamera
        ) {
            AppLog.debug(TAG, "Resource is not initialized")
            return
        }

        // Taps arriving while an AF sweep is in progress are dropped, not queued.
        if (isProcessingFocus) {
            AppLog.debug(TAG, "already processing")
            return
        }

        val rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        var xProgressToCameraService = 0
        var yProgressToCameraService = 0

        // Without an active array size both coordinates stay 0, so the region lands at the
        // sensor's top-left corner.
        rect?.let {
            val sensorSensitivityX = rect.width() // 카메라 왼쪽 <-> 오른쪽 끝 길이
            val sensorSensitivityY = rect.height() // 카메라 위쪽 <-> 아래 끝 길이

            xProgressToCameraService = ((focusY.toFloat() / previewHeight) * sensorSensitivityX).toInt()
            yProgressToCameraService = ((focusX.toFloat() / previewWidth) * sensorSensitivityY).toInt()
        }

        var halfTouchWidth = 50
        var halfTouchHeight = 50
        var leftFocusPosition = xProgressToCameraService - halfTouchHeight
        var topFocusPosition = yProgressToCameraService.toInt() - halfTouchWidth

        val focusAreaWidth = 2 * halfTouchWidth
        val focusAreaHeight = 2 * halfTouchHeight
        // Only the left and top edges are clamped at 0; the region keeps its 100×100 size, and its
        // weight is one below METERING_WEIGHT_MAX (1000), i.e. 999.
        val focusAreaRect = MeteringRectangle(
            max(leftFocusPosition, 0),
            max(topFocusPosition, 0),
            focusAreaWidth,
            focusAreaHeight,
            MeteringRectangle.METERING_WEIGHT_MAX - 1
        )

        // Hands off to the cancel-then-trigger sequence, which also starts the timeout.
        performFocusOperation(focusAreaRect)
    }

    /**
     * Enabling closes the current session and device directly, leaving isOpendCamera and cameraId
     * as they were, and creates and initialises a MediapipeManager once. Disabling releases the
     * manager and, in its release callback, reopens the stored cameraId. If no manager exists when
     * disabling, the camera is not reopened here.
     */
    fun setVirtualMode(enable: Boolean) {
        try {
            isVirtualMode = enable
            if(isVirtualMode){
                if(::cameraCaptureSession.isInitialized){
                    cameraCaptureSession.device.close()
                    cameraCaptureSession.close()
                }

                if(mediapipeManager == null && isVirtualMode){
                    mediapipeManager = MediapipeManager(context)
                    mediapipeManager!!.mediapipeInit()
                }
            }
            else{
                //MPipe OFF
                if(mediapipeManager != null){
                    mediapipeManager!!.release {
                        mediapipeManager = null
                        this@Camera2Manager.openCameraId(this@Camera2Manager.cameraId)
                    }
                }
            }
        }catch (e:Exception){
            AppLog.debug(TAG, "Error Set VirtualMode : $e")
        }
    }

    /**
     * Attached only to the repeating request from performFocusOperation, and checks the AF state
     * of both partial and total results.
     */
    private val focusStateCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
            processAfState(result)
        }
        
        override fun onCaptureProgressed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            partialResult: CaptureResult
        ) {
            processAfState(partialResult)
        }
        
        private fun processAfState(result: CaptureResult) {
            // Results without an AF state are ignored.
            val afState = result.get(CaptureResult.CONTROL_AF_STATE) ?: return
            
            when (afState) {
                // 초점이 설정됨 - 기본 상태로 복귀
                CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED -> {
                    // Focus locked: the flag and timeout are cleared, and the request is
                    // resubmitted with an IDLE trigger and no callback. AF mode stays AUTO, so the
                    // lens holds this focus until setAutoFocus or a new tap changes it.
                    AppLog.debug(TAG, "CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED")
                    isProcessingFocus = false
                    cancelFocusTimeout()
                    
                    try {
                        captureRequestBuilder.set(
                            CaptureRequest.CONTROL_AF_TRIGGER,
                            CaptureRequest.CONTROL_AF_TRIGGER_IDLE
                        )
                        
                        cameraCaptureSession.setRepeatingRequest(
                            captureRequestBuilder.build(),
                            null,
                            null
                        )
                    } catch (e: Exception) {
                        AppLog.error(TAG, "초점 재설정 오류: ${e.message}")
                    }
                }
                
                CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> {
                    // AF finished without locking focus; the same IDLE resubmission is done
                    // through resetFocus.
                    AppLog.debug(TAG, "CONTROL_AF_STATE_NOT_FOCUSED_LOCKED")
                    // 초점을 맞출 수 없는 경우 기본 상태로 복귀
                    resetFocus()
                }
            }
        }
        
        private fun resetFocus() {
            AppLog.debug(TAG, "resetFocus")
            // Guarded by isProcessingFocus, so once the timeout or an earlier reset has cleared
            // the flag, further results do nothing.
            if (isProcessingFocus) {
                isProcessingFocus = false
                cancelFocusTimeout()
                
                try {
                    captureRequestBuilder.set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_IDLE
                    )
                    
                    cameraCaptureSession.setRepeatingRequest(
                        captureRequestBuilder.build(),
                        null,
                        null
                    )
                } catch (e: Exception) {
                    AppLog.error(TAG, "초점 재설정 오류: ${e.message}")
                }
            }
        }
    }

    /**
     * 테스트용 공개 메소드 - setZoom 테스트에 사용
     */
    fun testSetZoom(zoomValue: Float) {
        // Goes through the same range check and crop calculation as setZoom(Float).
        setZoom(zoomValue)
    }
}
