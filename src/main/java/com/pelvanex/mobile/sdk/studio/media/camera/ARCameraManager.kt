/*
 * Runs an ARCore session on a shared Camera2 device and draws a tape-measure overlay. It places
 * points on detected planes at the screen centre, joins them with lines and labels the distance in
 * centimetres. openCamera creates or reuses the session, opens the camera through ARCore's wrapped
 * device callback and starts a repeating request on a background HandlerThread. Once a capture
 * completes, update() can pull ARCore frames on the render thread, draw the background, reticle,
 * points and lines, and hand screen copies to the ArViewRender or the view model. Button events
 * from ARCoreViewModel add points, reset them or request a capture, and closeArCore tears all of
 * this down.
 */
package com.pelvanex.mobile.sdk.studio.media.camera

import D8.k0_2

import androidx.core.content.ContextCompat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.Surface

import androidx.annotation.RequiresApi

import com.pelvanex.mobile.sdk.studio.media.arcore.render.BackgroundRenderer
import com.pelvanex.mobile.sdk.studio.media.arcore.render.CentimetreRender
import com.pelvanex.mobile.sdk.studio.media.arcore.render.CirclePointRender
import com.pelvanex.mobile.sdk.studio.media.arcore.render.LineRender
import com.pelvanex.mobile.sdk.studio.media.arcore.render.PlaneRenderer
import com.pelvanex.mobile.sdk.studio.media.arcore.render.PointRender
import com.pelvanex.mobile.sdk.studio.media.arcore.utils.ARCoreViewModel
import com.pelvanex.mobile.sdk.studio.media.arcore.utils.BtnEvent
import com.pelvanex.mobile.sdk.studio.media.arcore.utils.Config
import com.pelvanex.mobile.sdk.studio.media.arcore.utils.DisplayRotationHelper
import com.pelvanex.mobile.sdk.studio.media.arcore.utils.MathUtil
import com.pelvanex.mobile.sdk.studio.media.render.ArViewRender
import com.google.ar.core.Anchor
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Frame
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.Session
import com.google.ar.core.SharedCamera
import com.google.ar.core.TrackingState

import util.AppLog

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as the Camera2 device callback, but openCamera is handed ARCore's wrapper of it, so
 * onOpened is reached through ARCore.
 */
class ARCameraManager(private val context: Context) : CameraDevice.StateCallback() {
    private lateinit var cameraCharacteristics: CameraCharacteristics
    private val mPlaneRenderer: PlaneRenderer = PlaneRenderer()
    private val mBackgroundRenderer: BackgroundRenderer = BackgroundRenderer()
    private val mLineRender: LineRender = LineRender()
    private val mPointRender: PointRender = PointRender()
    private val mCentimetreRender: CentimetreRender = CentimetreRender()
    private val mCirclePointRender: CirclePointRender = CirclePointRender()

    @RequiresApi(Build.VERSION_CODES.M)
    private val mDisplayRotationHelper: DisplayRotationHelper = DisplayRotationHelper(context)
    private var isArStart: Boolean = false
    internal var isCapture: Boolean = false
    private var mIsHitTest: Boolean = false
    private var mWidth = 0
    private var mHeight = 0
    private var mMotionEvent: MotionEvent? = null
    private var sharedCamera: SharedCamera? = null
    private var sharedSession: Session? = null
    private var cameraCaptureSession: CameraCaptureSession? = null
    private lateinit var captureRequestBuilder: CaptureRequest.Builder
    private var cameraDevice: CameraDevice? = null
    private val cameraManager: CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Set by the capture callback on the background handler thread and read by update() on the
     * render thread. It stays true from the first completed capture until closeArCore.
     */
    private val shouldUpdateSurfaceTexture: AtomicBoolean = AtomicBoolean(false)

    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    /**
     * Each queued event only signals that a point should be added; its coordinates are never read.
     * The anchor used is mCurrentAnchor. offer drops events once 16 are pending.
     */
    private val queuedSingleTaps: ArrayBlockingQueue<MotionEvent> = ArrayBlockingQueue(16)
    /**
     * Holds at most two anchors: a third tap first removes both, so sizes cycle 0, 1, 2, 1, 2.
     */
    private val anchors = ArrayList<Anchor>()
    /**
     * Latest anchor created where the screen-centre hit test met a plane. It is not cleared on
     * frames with no hit.
     */
    private var mCurrentAnchor: Anchor? = null
    private var job: Job? = null

    private var arRender: ArViewRender? = null

    /**
     * Distance in centimetres rounded to one decimal. While two anchors exist it stays at the
     * value frozen when the second one was added.
     */
    private var lastMeasurement: Float = 0f
    private var isMeasureDone = false

    private var mGLSurfaceView: GLSurfaceView? = null
    /**
     * Alternates on each tracked frame while a capture is pending, so the bitmap goes out on every
     * second frame.
     */
    private var isCapturing = false

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.N)
    private fun sendBitmapToApp() {
        /* GLSurface to bitmap */
        val screenWidth: Int = mGLSurfaceView!!.width
        val screenHeight: Int = mGLSurfaceView!!.height
        val bitmapResult = Bitmap.createBitmap(
            screenWidth, screenHeight,
            Bitmap.Config.ARGB_8888
        )

        // The copy finishes asynchronously on the main looper, after isCapture has already been
        // cleared below. If isArStart was cleared by closeArCore in the meantime, the result is
        // only logged.
        PixelCopy.request(
            mGLSurfaceView!!,
            bitmapResult,
            { copyResult ->
                if (copyResult == 0 && isArStart) {
                    // A measurement is attached only when a full pair exists; with zero or one
                    // anchor 0 is sent.
                    ARCoreViewModel.sendImageBitmap(bitmapResult, if (anchors.size == 2) lastMeasurement else 0f)
                } else {
                    AppLog.error(TAG, " failed drawImage")
                }
            },
            Handler(Looper.getMainLooper())
        )

        isCapture = false
    }

    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("sharedCameraBackground")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * quitSafely lets messages already due run, and join blocks until the looper exits. The thread
     * reference is kept, and openCamera replaces it with a new thread.
     */
    private fun stopBackgroundThread() {
        if (backgroundThread != null) {
            backgroundThread!!.quitSafely()
            try {
                backgroundThread!!.join()
            } catch (ignored: InterruptedException) {
            }
        }
    }

    private fun configureCaptureSessionARCore(device: CameraDevice) {
        // ARCore uploads camera images into the background renderer's texture, which update()
        // draws each frame.
        sharedSession!!.setCameraTextureName(mBackgroundRenderer.textureId)

        // The request targets every surface ARCore supplies for the shared camera, and the capture
        // session is built on that same list.
        captureRequestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
        val surfaces: List<Surface> = sharedCamera!!.arCoreSurfaces
        for (surface in surfaces) {
            captureRequestBuilder.addTarget(surface)
        }

        captureRequestBuilder.addTarget(surfaces[0])

        val cameraCaptureCallback = object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult
            ) {
                // This is the only place that enables update(); until the first capture completes,
                // update() does nothing.
                shouldUpdateSurfaceTexture.set(true)
            }

            override fun onCaptureFailed(
                session: CameraCaptureSession,
                request: CaptureRequest,
                failure: CaptureFailure
            ) {
            }

            override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {}
            override fun onCaptureBufferLost(
                session: CameraCaptureSession,
                request: CaptureRequest,
                target: Surface,
                frameNumber: Long
            ) {
            }
        }

        device.createCaptureSession(
            surfaces,
            sharedCamera!!.createARSessionStateCallback(
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(sess: CameraCaptureSession) {
                        cameraCaptureSession = sess
                        cameraCaptureSession!!.setRepeatingRequest(
                            captureRequestBuilder.build(),
                            cameraCaptureCallback,
                            backgroundHandler
                        )
                    }

                    override fun onConfigureFailed(sess: CameraCaptureSession) {}
                    // The ARCore session is resumed only once the capture session is active. The
                    // same callback is then given to SharedCamera so ARCore's own captures also
                    // raise the update flag.
                    override fun onActive(session: CameraCaptureSession) {
                        sharedSession!!.resume()
                        // Set a camera capture callback.
                        sharedCamera!!.setCaptureCallback(
                            cameraCaptureCallback,
                            backgroundHandler
                        )
                    }
                },
                backgroundHandler
            ),
            backgroundHandler
        )
    }

    /**
     * Teardown runs in this order: stop button collection, stop delivering screen copies, stop
     * rotation tracking and the background thread, pause the session, close the capture session
     * and device, then close the session.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun closeArCore() {
        job?.cancel()
        // Cleared first so any PixelCopy callback still pending logs an error instead of
        // delivering a bitmap.
        isArStart = false
        arRender?.bitmapRelease()
        mDisplayRotationHelper.onPause()

        stopBackgroundThread()

        sharedSession?.pause()
        if (cameraCaptureSession != null) {
            cameraCaptureSession!!.device.close()
            cameraCaptureSession!!.close()
        }

        if (cameraDevice != null) {
            cameraDevice!!.close()
            cameraDevice = null
        }
        // Once closed, sharedSession is nulled, so the next openCamera builds a fresh Session.
        synchronized(this) {
            if (sharedSession != null) {
                try {
                    sharedSession!!.close()
                    sharedSession = null
                } catch (e: Exception) {
                    e.let { AppLog.error(TAG, "Error:$it") }
                }
            }
        }
        // Reset so update() stays idle after reopening until the new camera produces a completed
        // capture.
        shouldUpdateSurfaceTexture.set(false)
    }

    fun setArRender(render: ArViewRender) {
        arRender = render
    }

    fun setGLSurfaceView(view: GLSurfaceView) {
        mGLSurfaceView = view
    }

    /**
     * Calls createOnGlThread on each renderer, so it runs on the GL thread before update() draws
     * anything. It also restarts the button subscription, cancelling any earlier one.
     */
    fun initManager() {
        observeArButton()
        mBackgroundRenderer.createOnGlThread(context)
        mPlaneRenderer.createOnGlThread(context, "ar_trigrid.png")
        mLineRender.createOnGlThread(context)
        mPointRender.createOnGlThread(context)
        mCentimetreRender.createOnGlThread(context)
        mCirclePointRender.createOnGlThread(context)
    }

    /**
     * Maps ARCore availability to an int code. For example SUPPORTED_APK_TOO_OLD gives 1, any
     * UNKNOWN_* state gives 4, and an unlisted value gives -1.
     */
    fun isARCoreSupportedAndUpToDate(activity: Activity): Int {
        // Make sure ARCore is installed and supported on this device.
        return when (ArCoreApk.getInstance().checkAvailability(activity)) {
            ArCoreApk.Availability.SUPPORTED_INSTALLED -> 0
            ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD -> 1
            ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED -> 2
            ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE -> 3
            ArCoreApk.Availability.UNKNOWN_CHECKING,
            ArCoreApk.Availability.UNKNOWN_ERROR,
            ArCoreApk.Availability.UNKNOWN_TIMED_OUT -> 4
            else -> -1
        }
    }

    override fun onDisconnected(p0: CameraDevice) {
    }

    override fun onError(p0: CameraDevice, p1: Int) {
    }

    /**
     * Keeps the device so closeArCore can close it, then builds the capture session for ARCore's
     * surfaces.
     */
    override fun onOpened(cameraDevice: CameraDevice) {
        this.cameraDevice = cameraDevice
        configureCaptureSessionARCore(cameraDevice)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun onSurfaceChanged(mWidth: Int, mHeight: Int) {
        mDisplayRotationHelper.onSurfaceChanged(mWidth, mHeight)
        this.mWidth = mWidth
        this.mHeight = mHeight
        // Builds a fixed ACTION_DOWN event at the surface centre, reused by every frame's hit
        // test. For example a 1080x1920 surface gives (540, 960). Until this runs, mMotionEvent is
        // null.
        mMotionEvent = MotionEvent.obtain(
            0, 0, 0,
            mWidth / 2f, mHeight / 2f, 0
        )

    }

    /**
     * Starts the background thread before runARCore, because the device callback, camera open and
     * capture session all post to backgroundHandler.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun openCamera(cameraId: Int) {

        startBackgroundThread()
        backgroundHandler?.post { mDisplayRotationHelper.onResume() }

        runARCore(cameraId)
        // Any previously measured points are dropped on each open.
        anchors.clear()
    }

    private fun runARCore(cameraId: Int) {
        if (sharedSession == null) {
            try {
                sharedSession =
                    Session( /* context= */ context, EnumSet.of(Session.Feature.SHARED_CAMERA))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }

        // Focus mode AUTO is applied on every open, whether the session is new or reused.
        val config = sharedSession!!.getConfig()
        config.setFocusMode(com.google.ar.core.Config.FocusMode.AUTO)
        sharedSession!!.configure(config)

        sharedCamera = sharedSession!!.getSharedCamera()

        val arDeviceStateCallback = sharedCamera!!.createARDeviceStateCallback(this, backgroundHandler)
        // cameraId is passed to Camera2 as its decimal string, for example 0 becomes "0".
        cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId.toString())

        // Without camera permission it returns quietly after configuring the session. No onOpened
        // follows, so no frames arrive and update() stays idle.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Camera permission not granted.
            return
        }
        cameraManager.openCamera(cameraId.toString(), arDeviceStateCallback, backgroundHandler)

    }

    /**
     * Called once per rendered frame. The capture flag is read into a local first, so the toggle
     * below still runs on the frame where sendBitmapToApp clears the field.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun update() {
        val isCapture = isCapture
        if (shouldUpdateSurfaceTexture.get()) {
            // isArStart turns true only here, so copies requested before the first frame are
            // discarded.
            isArStart = true
            mDisplayRotationHelper.updateSessionIfNeeded(sharedSession)

            // AR frame
            val frame = sharedSession!!.update()
            val camera = frame.camera

            //Camera background drawing.
            mBackgroundRenderer.draw(frame)
            // Issues a screen copy every frame, separate from capture requests, feeding the
            // ArViewRender image.
            drawImage()
            //Tracking the AR camera status.
            if (camera.trackingState == TrackingState.TRACKING) {
                val projmtx = FloatArray(16)
                // The near and far clip planes are 0.1 and 100 in ARCore's world units.
                camera.getProjectionMatrix(projmtx, 0, 0.1f, 100.0f)
                val viewmtx = FloatArray(16)
                camera.getViewMatrix(viewmtx, 0)

                //Check the status of the Tracking.
                if (camera.trackingState == TrackingState.TRACKING) {
                    drawPointPicture(frame, viewmtx, projmtx, isCapture)
                }
                // A requested capture is sent on every second frame.
                if (isCapture) {
                    // With isCapturing initially false, frame 1 only flips it to true. Frame 2
                    // sends the bitmap, which clears isCapture, and flips it back to false.
                    if(isCapturing) {
                        sendBitmapToApp()
                    }
                    isCapturing = isCapturing.not()
                }


                //Check if the plane was tapped
                if (mIsHitTest) {
                    synchronized(anchors) {
                        val motionEvent: MotionEvent? = queuedSingleTaps.poll()
                        if (motionEvent != null) {
                            // Starting a third point discards the finished pair, so the new anchor
                            // begins a fresh measurement.
                            if (anchors.size >= 2) {
                                anchors.removeAt(0)
                                anchors.removeAt(0)
                            }
                            if (mCurrentAnchor != null) {
                                anchors.add(mCurrentAnchor!!)
                            }
                        }

                        val oCount: Int = anchors.size
                        // pairs is the even count of anchors: 1 gives 0, 2 gives 2. The view model
                        // reports done only at exactly two.
                        val pairs = if ((oCount % 2) != 0) oCount - 1 else oCount
                        val isOdd = (oCount % 2) != 0
                        ARCoreViewModel.setIsMeasureDone(oCount == 2)

                        // Settled points of a complete pair are drawn in state 1.
                        for (i in 0..<pairs) {
                            val anchor: Anchor = anchors[i]
                            val t: FloatArray = anchor.pose.translation
                            mPointRender.upData(t, viewmtx, projmtx)
                            mPointRender.onDraw(1)
                        }

                        val pose: Pose = camera.pose

                        drawLineAll(pairs, viewmtx, projmtx, pose)
                        // With one anchor, the point is drawn in state 0 and a live line with a
                        // distance label runs to the current centre hit.
                        if (isOdd) {
                            val anchor = anchors[oCount - 1]

                            mPointRender.upData(anchor.pose.translation, viewmtx, projmtx)
                            mPointRender.onDraw(0)

                            val t: FloatArray = anchor.pose.translation
                            val t1: FloatArray = mCurrentAnchor!!.pose.translation
                            val pose1 = camera.pose
                            drawLine(0, t, t1, viewmtx, projmtx, true, pose1)
                        }
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun drawImage() {
        val screenWidth: Int = mGLSurfaceView!!.width
        val screenHeight: Int = mGLSurfaceView!!.height
        val bitmap =
            Bitmap.createBitmap(
                screenWidth,
                screenHeight,
                Bitmap.Config.ARGB_8888
            )
        PixelCopy.request(
            mGLSurfaceView!!,
            bitmap,
            { copyResult ->
                if (copyResult == PixelCopy.SUCCESS && isArStart) {
                    if (arRender != null) {
                        arRender!!.setImage(bitmap)
                    }
                }else{
                    AppLog.error(TAG, " failed drawImage")
                }
            },
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * Draws the segment, then works out its length as the Euclidean distance between the
     * translations times 100. For example (0,0,0) to (0.3,0,0.4) gives 0.5, which becomes 50.0 cm.
     */
    private fun drawLine(
        @Config.DrawState drawState: Int,
        xyz1: FloatArray?,
        xyz2: FloatArray?,
        mViewMatrix: FloatArray,
        mProjectionMatrix: FloatArray?,
        drawText: Boolean,
        pose: Pose
    ) {
        mLineRender.upData(mViewMatrix, mProjectionMatrix, xyz1, xyz2)
        mLineRender.onDraw(drawState)

        if (drawText) {
            val p1 = DoubleArray(3)
            val p2 = DoubleArray(3)

            p1[1] = (xyz1!![1] - xyz2!![1]).toDouble()
            p1[0] = (xyz1[0] - xyz2[0]).toDouble()
            p1[2] = (xyz1[2] - xyz2[2]).toDouble()


            p2[1] = 0.0
            p2[0] = 0.0
            p2[2] = 0.0

            val distance = Math.sqrt(
                (p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1]) +
                        (p1[2] - p2[2]) * (p1[2] - p2[2])
            ) * 100

            // US symbols make the formatted text use a dot, so toFloat parses it whatever the
            // device locale.
            val df = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))
            // The first time two anchors exist the value is frozen; later frames keep it. With
            // fewer than two it tracks the live line and re-arms the freeze.
            if(anchors.size == 2 && !isMeasureDone) {
                lastMeasurement = df.format(distance).toFloat()
                isMeasureDone = true
            }else if(anchors.size < 2){
                lastMeasurement = df.format(distance).toFloat()
                isMeasureDone = false
            }
            // The label is drawn only when judgePointPosition returns true; the line is drawn
            // regardless.
            val judge = judgePointPosition(xyz1, xyz2, pose)


            if (judge) {
                mCentimetreRender.upData(
                    xyz1,
                    xyz2,
                    mViewMatrix,
                    mProjectionMatrix,
                    lastMeasurement.toString() + "cm",
                    1
                )
                mCentimetreRender.onDraw()
            }
        }
    }

    /**
     * Walks anchors in steps of two and joins each pair (0,1), (2,3). With oCount 2 only anchors 0
     * and 1 are joined.
     */
    private fun drawLineAll(
        oCount: Int,
        mViewMatrix: FloatArray, mProjectionMatrix: FloatArray?, pose: Pose
    ) {
        // Draw lines between points.
        var i = 1
        while (i < oCount) {
            val a1 = anchors[i - 1].pose
            val a2 = anchors[i].pose


            val xyz1 = a1.translation

            val xyz2 = a2.translation


            drawLine(1, xyz1, xyz2, mViewMatrix, mProjectionMatrix, true, pose)
            i += 2
        }
    }

    private fun drawPointPicture(
        frame: Frame,
        mViewMatrix: FloatArray,
        mProjectionMatrix: FloatArray,
        isCapture: Boolean

    ) {
        var hit: Anchor? = null

        // Every hit inside a plane polygon creates an anchor and overwrites the previous one, so
        // the last qualifying hit in the list becomes hit and mCurrentAnchor.
        for (hitResult in frame.hitTest(mMotionEvent)) {
            // Check if any plane was hit, and if it was hit inside the plane polygon.
            val trackable = hitResult.trackable
            // Creates an anchor if a plane was hit.
            if ((trackable is Plane && trackable.isPoseInPolygon(hitResult.hitPose))) {
                try {
                    val previous = mCurrentAnchor
                    hit = hitResult.createAnchor()

                    mCurrentAnchor = hit
                    if (previous != null && synchronized(anchors) { !anchors.contains(previous) }) {
                        previous.detach()
                    }
                } catch (e: Exception) {
                    AppLog.warn(TAG, "error : " + e.message)
                }
            }
        }
        if (hit != null) {
            val matrix = FloatArray(16)
            hit.pose.toMatrix(matrix, 0)

            mCirclePointRender.upData(matrix, mViewMatrix, mProjectionMatrix)
            // The reticle is drawn at the hit pose's full transform, and isCapture is passed
            // through to its renderer.
            mCirclePointRender.onDraw(isCapture)
        }

        ARCoreViewModel.setIsFloorDetected(hit != null)

        // This flag gates both AddPoint handling and the point drawing in update().
        mIsHitTest = hit != null
    }

    private fun judgePointPosition(
        point1: FloatArray?,
        point2: FloatArray?,
        pose: Pose
    ): Boolean {
        // Takes the midpoint of the two points. It then multiplies the camera pose by (0,0,-1,1)
        // to get the world position one unit ahead of the camera, since w=1 applies the
        // translation.
        val viewPosition = floatArrayOf(
            ((point1!![0] + point2!![0]) / 2),
            ((point1[1] + point2[1]) / 2),
            ((point1[2] + point2[2]) / 2)
        )

        val viewForward = floatArrayOf(0f, 0f, -1f, 1f)

        val m = FloatArray(16)

        pose.toMatrix(m, 0)
        Matrix.multiplyMV(viewForward, 0, m, 0, viewForward, 0)
        // The label is shown only when MathUtil.pointMultiplication of the midpoint and that
        // forward point is positive.
        val result: Float = MathUtil.pointMultiplication(viewPosition, viewForward)

        return result > 0
    }

    private fun observeArButton() {
        job?.cancel()
        // Collection continues until closeArCore or a later initManager cancels the job. Events
        // change fields also read by update() on the render thread.
        job = CoroutineScope(k0_2.e()).launch {
            ARCoreViewModel.btnFlowEvent.collect { it ->
                when (it) {
                    is BtnEvent.AddPoint -> {
                        // Presses with no plane under the screen centre are ignored, so a queued
                        // tap always follows a frame with a valid hit.
                        if (mIsHitTest) {
                            val motionEvent = MotionEvent.obtain(
                                1, 0, 0,
                                mWidth / 2f, mHeight / 2f, 0
                            )
                            queuedSingleTaps.offer(motionEvent)
                        }
                    }

                    is BtnEvent.Capture -> {
                        // Only raises the flag; update() sends the bitmap on the second tracked
                        // frame after this.
                        isCapture = true

                    }

                    is BtnEvent.ResetPoint -> {
                        // Clears all points, so the next frame shows neither lines nor a label and
                        // the measurement is reported as not done.
                        synchronized(anchors) {
                            anchors.clear()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    companion object {
        private const val TAG = "SDK_ARCameraManager"
    }
}
