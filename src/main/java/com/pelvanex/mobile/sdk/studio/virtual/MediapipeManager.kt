/*
 * Runs live face, body and hand landmark detection on front-camera frames and sends each result as
 * JSON text through VirtualHelper.SendVirtualMessage. mediapipeInit starts a handler thread, then
 * a coroutine gets a task file under filesDir, reusing it or downloading it, loads it into a
 * buffer and posts landmarker creation to that thread. CameraXStart binds an ImageAnalysis use
 * case whose analyzer turns each frame into a rotated, mirrored bitmap for detectAsync. Results
 * come back through listener callbacks that build one JSON message per landmark group, and isStop
 * gates those callbacks. release stops the thread, camera, executor and landmarkers, and calls
 * onComplete once the camera reports it has closed, or at once if the camera never opened.
 */
package com.pelvanex.mobile.sdk.studio.virtual

import D8.CoroutineScope
import D8.k0_2
import D8.launch
import D8.withContext

import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.view.Surface

import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.pelvanex.mobile.sdk.studio.media.camera.AfCameraHelper
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult
import com.google.mediapipe.tasks.vision.holisticlandmarker.HolisticLandmarker
import com.google.mediapipe.tasks.vision.holisticlandmarker.HolisticLandmarkerResult

import util.AppLog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

/**
 * MediaPipe Holistic/Face Landmarker를 관리하는 클래스
 * 
 * CameraX와 통합하여 실시간으로 포즈, 손, 얼굴 랜드마크를 감지합니다.
 * 
 */
class MediapipeManager(context: Context) : LifecycleOwner {
    /**
     * Each task file name pairs with the address it is downloaded from. isFaceTrakingMode picks
     * the face pair or the holistic pair, both in downloadTaskFile and in initMediaPipe.
     */
    companion object {
        private const val TAG = "SDK_MediaipieManager"
        private const val FACE_TASK_FILE_URL = "https://storage.googleapis.com/mediapipe-models/face_landmarker/face_landmarker/float16/1/face_landmarker.task"
        private const val FACE_TASK_FILE_NAME = "face_landmarker.task"
        private const val HOLISTIC_TASK_FILE_URL = "https://storage.googleapis.com/mediapipe-models/holistic_landmarker/holistic_landmarker/float16/latest/holistic_landmarker.task"
        private const val HOLISTIC_TASK_FILE_NAME = "holistic_landmarker.task"
    }

    /**
     * Only one landmarker is created, chosen by isFaceTrakingMode, so the other one stays null.
     * detectLiveStream drops frames while the chosen one is still null.
     */
    private var holisticLandmarker: HolisticLandmarker? = null
    private var faceLandmarker: FaceLandmarker? = null
    /**
     * Set to true by the camera-state observer on OPEN and back to false on CLOSED.
     * cameraIsRunning reads it, and the CLOSED branch acts only when it is true.
     */
    private var isRunning = false 
    private var mCameraProvider: ProcessCameraProvider? = null

    /**
     * When true, both result callbacks return at once, so no message is sent. release sets it
     * first, and mediapipeInit sets it on failure, so late asynchronous results after shutdown or
     * a failed load are ignored.
     */
    internal var isStop = false
    private val mContext = context
    /**
     * -1 means no orientation has been read yet. release resets it to -1.
     */
    private var currentRotation = -1
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var imageAnalyzer: ImageAnalysis? = null
    /**
     * A single thread, so analyzer calls run one at a time, in frame order. releaseCameraX shuts
     * it down.
     */
    private var backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Completed by the camera-state observer when the camera closes after having opened, or by
     * release when the camera never opened. release chains onComplete on it. A CompletableFuture
     * stays completed once done.
     */
    private val closeFuture = CompletableFuture<Void>()
    private var camera: Camera? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    /**
     * Holds the model bytes that mediapipeInit loads from the task file. initMediaPipe does
     * nothing while it is null.
     */
    internal var modelBuffer: ByteBuffer? = null

    /**
     * Remember whether an empty-hand message has already been sent. A hand that stays missing is
     * then reported once, not on every frame.
     */
    private var hasEmptyLeftHand = false
    private var hasEmptyRightHand = false

    private var isFaceTrakingMode = false

    init {
        AppLog.info(TAG,"in")
    }

    /**
     * mediapipe task file 다운로드 

     * @return 다운로드 결과
     */
    private suspend fun downloadTaskFile(): Result<File> {
        // runCatching turns any exception that escapes, including a failed download, into a failed
        // Result. mediapipeInit reports that through onFailure.
        return runCatching {
            val taskFile = File(mContext.filesDir, if(isFaceTrakingMode) FACE_TASK_FILE_NAME else HOLISTIC_TASK_FILE_NAME)

            // Any failed check throws on purpose, so control jumps to the catch block, which
            // deletes the file and downloads it again. A present, non-empty, readable file is
            // reused without network access.
            try {
                if (!taskFile.exists()) {
                    throw Exception("Task file does not exist")
                }
                if (taskFile.length() == 0L) {
                    throw Exception("Task file is empty")
                }
                if (!taskFile.canRead()) {
                    throw Exception("Task file is not readable")
                }
                // Building the options is inside the try, so an exception it throws sends the file
                // to the re-download path. The built options are not kept.
                BaseOptions.builder().setModelAssetPath(taskFile.absolutePath).build()
            } catch (e: Exception) {
                AppLog.log("Invalid model file: ${e.message}")
                // Deleting first means a partial or corrupt copy never survives into the new
                // write.
                taskFile.delete() 
                // The download copies the whole response body into the task file. Exceptions from
                // the connection or the copy delete the partial file and are rethrown, so they
                // reach runCatching and the next start downloads again instead of reusing it.
                withContext(k0_2.c()) {
                    val url = URL(if(isFaceTrakingMode) FACE_TASK_FILE_URL else HOLISTIC_TASK_FILE_URL)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"

                    try {
                        connection.inputStream.use { input ->
                            FileOutputStream(taskFile).use { output ->
                                input.copyTo(output)
                            }
                        }
                    } catch (e: Exception) {
                        taskFile.delete()
                        throw e
                    }
                }
            }
            // Returned both when the existing file passed the checks and after a download that
            // finished without throwing.
            taskFile
        }
    }

    /**
     * MediaPipe 랜드마커 초기화
     */
    internal fun initMediaPipe() {
        // The work runs on the MediaPipeThread handler. If startBackgroundThread has not run,
        // backgroundHandler is null and nothing is posted, so mediapipeInit starts the thread
        // before calling this.
        backgroundHandler?.post {
            val baseOptionBuilder = BaseOptions.builder().setDelegate(Delegate.CPU)
            // The model comes from the in-memory buffer, not a file path. A null modelBuffer skips
            // creation entirely.
            modelBuffer?.let {
                baseOptionBuilder.setModelAssetBuffer(it)
                try {
                    val baseOption = baseOptionBuilder.build()
                    // LIVE_STREAM mode delivers results through the result and error listeners set
                    // here, not as return values of detectAsync.
                    if(isFaceTrakingMode) {
                        // The face landmarker looks for at most one face, which is why
                        // returnFaceLandmarkResult reads only index 0.
                        val optionsBuilder = FaceLandmarker.FaceLandmarkerOptions.builder()
                            .setBaseOptions(baseOption)
                            .setNumFaces(1)
                            .setRunningMode(RunningMode.LIVE_STREAM)
                            .setResultListener { result, input -> returnFaceLandmarkResult(result, input) }
                            .setErrorListener { error -> returnError(error) }
                            .build()
                        faceLandmarker = FaceLandmarker.createFromOptions(mContext, optionsBuilder)
                    }
                    else {
                        // The holistic landmarker applies 0.7 thresholds, so detections below that
                        // confidence are left out of the result lists.
                        val optionsBuilder = HolisticLandmarker.HolisticLandmarkerOptions.builder()
                            .setBaseOptions(baseOption)
                            .setRunningMode(RunningMode.LIVE_STREAM)
                            .setResultListener { result, input -> returnHolisticLandmarkResult(result, input) }
                            .setErrorListener { error -> returnError(error) }
                            .setMinHandLandmarksConfidence(0.7f)
                            .setMinPoseDetectionConfidence(0.7f)
                            .setMinPosePresenceConfidence(0.7f)
                            .setMinPoseDetectionConfidence(0.7f)
                            .build()
                        holisticLandmarker =
                            HolisticLandmarker.createFromOptions(mContext, optionsBuilder)
                    }
                } catch (e: IllegalStateException) {
                    // A failure is only logged. The landmarker stays null, and every later frame
                    // is dropped in detectLiveStream.
                    AppLog.error(TAG, "mediapipe error ${e.message}")
                } catch (e: RuntimeException) {
                    AppLog.error(TAG, "mediapipe error ${e.message}")
                } catch (e: Exception) {
                    AppLog.error(TAG, "mediapipe error ${e.message}")
                }
            }
        }

    }
    
    /**
     * 모델 파일을 ByteBuffer로 로드
     * 
     * @param file 로드할 모델 파일
     * @return 모델 데이터를 담은 ByteBuffer
     */
    internal fun loadFileToByteBuffer(file: File): ByteBuffer {
        // The buffer is sized to the whole file. The size is converted to Int, so the model has to
        // fit in an Int-sized buffer.
        val channel = FileInputStream(file).channel
        // A direct buffer keeps the model bytes outside the Java heap. It is what initMediaPipe
        // passes to setModelAssetBuffer.
        val buffer = ByteBuffer.allocateDirect(channel.size().toInt())
        channel.use {
            channel.read(buffer)
        }
        // After the read, the position sits at the end of the data. For example, a 5,000,000-byte
        // file leaves it at 5,000,000, and flip sets limit 5,000,000 and position 0, so a reader
        // sees the bytes from the start.
        buffer.flip()
        return buffer
    }

    /**
     * 에러 발생 시 로그 출력
     * 
     * @param error 발생한 에러
     */
    private fun returnError(error: RuntimeException) {
        // The error listener only logs, so detection carries on with the next frame.
        AppLog.error(TAG, "mediapipe error : ${error.message}")
    }

    /**
     * 얼굴 랜드마크 감지 결과 처리
     * 
     * @param result 감지된 얼굴 랜드마크 결과
     * @param image 입력 이미지
     */
    private fun returnFaceLandmarkResult(result: FaceLandmarkerResult, image: MPImage) {
        // The check runs first, so results that arrive after release or after a failed init
        // produce no message.
        if (isStop)
            return

        result.faceLandmarks().let {
            // ifEmpty turns an empty list into null, so no message is sent on frames where no face
            // was found.
            it.ifEmpty { null }?.let {
                val jsonData = JSONObject()
                val jsonDataArray = JSONArray()

                // Only the first face is used, matching setNumFaces(1). The message has the form
                // {"facelandmark":[{"x","y","z","visibility"},...]}, with one object per landmark
                // in the order MediaPipe returns them.
                it.get(0).forEach { landmark ->
                    val landmarkObj = JSONObject()
                    landmarkObj.put("x", landmark.x())
                    landmarkObj.put("y", landmark.y())
                    landmarkObj.put("z", landmark.z())
                    landmarkObj.put("visibility", landmark.visibility().orElse(0f))
                    jsonDataArray.put(landmarkObj)
                }
                jsonData.put("facelandmark", jsonDataArray)
                val landmarkData = jsonData.toString()
                VirtualHelper.SendVirtualMessage("MainController", "ReceiveFaceLandmark", landmarkData)
            }
        }
    }

    /**
     * 홀리스틱 랜드마크 감지 결과 처리
     *
     * @param result 감지된 홀리스틱 랜드마크 결과
     * @param image 입력 이미지
     */
    private fun returnHolisticLandmarkResult(result: HolisticLandmarkerResult, image: MPImage) {
        // Each of the four landmark groups below is sent as its own message to MainController, so
        // one frame can produce up to four messages.
        if (isStop)
            return
        
        // Face landmarks in the holistic result are one flat list, so each entry is a landmark and
        // there is no per-face index.
        result.faceLandmarks().let {
            // No face message is sent on a frame without a face. Unlike the hands, no empty
            // message marks the face as gone.
            it.ifEmpty { null }?.let {
                val jsonData = JSONObject()
                val jsonDataArray = JSONArray()

                it.forEach { landmark ->
                    val landmarkObj = JSONObject()
                    landmarkObj.put("x", landmark.x())
                    landmarkObj.put("y", landmark.y())
                    landmarkObj.put("z", landmark.z())
                    landmarkObj.put("visibility", landmark.visibility().orElse(0f))
                    jsonDataArray.put(landmarkObj)
                }
                jsonData.put("facelandmark", jsonDataArray)
                val landmarkData = jsonData.toString()
                VirtualHelper.SendVirtualMessage("MainController", "ReceiveFaceLandmark", landmarkData)
            }
        }

        // World landmarks are used here, not the normalized pose landmarks.
        result.poseWorldLandmarks().let {
            it.ifEmpty { null }?.let {
                val jsonData = JSONObject()
                val jsonDataArray = JSONArray()

                it.forEach { landmark ->
                    val landmarkObj = JSONObject()
                    landmarkObj.put("x", landmark.x())
                    landmarkObj.put("y", landmark.y())
                    landmarkObj.put("z", landmark.z())
                    // orElse(0f) writes 0 when MediaPipe gives no visibility for a landmark.
                    landmarkObj.put("visibility", landmark.visibility().orElse(0f))
                    jsonDataArray.put(landmarkObj)
                }
                jsonData.put("poseworldlandmark", jsonDataArray)
                val landmarkData = jsonData.toString()
                VirtualHelper.SendVirtualMessage("MainController", "ReceivePoseLandmark", landmarkData)
            }
        }

        // A missing hand is reported once. For frames with a hand, no hand, no hand, then a hand
        // again, the messages are data, an empty array, nothing, then data again.
        result.leftHandLandmarks().let {
            val jsonData = JSONObject()

            val handPoseDataArray = JSONArray()

            // Clearing the flag whenever a hand is seen means its next disappearance is reported
            // once more.
            if (it.isNotEmpty()) {
                hasEmptyLeftHand = false
                it.forEach { landmark ->
                    val landmarkObj = JSONObject()
                    landmarkObj.put("x", landmark.x())
                    landmarkObj.put("y", landmark.y())
                    landmarkObj.put("z", landmark.z())
                    landmarkObj.put("visibility", landmark.visibility().orElse(0f))

                    handPoseDataArray.put(landmarkObj)
                }

                jsonData.put("lefthandlandmark", handPoseDataArray)
                val landmarkData = jsonData.toString()
                VirtualHelper.SendVirtualMessage("MainController", "ReceiveLeftHandLandmark", landmarkData)
            } else if (!hasEmptyLeftHand) {
                hasEmptyLeftHand = true
                jsonData.put("lefthandlandmark", handPoseDataArray)
                val landmarkData = jsonData.toString()
                VirtualHelper.SendVirtualMessage("MainController", "ReceiveLeftHandLandmark", landmarkData)
            }
        }

        // Same scheme as the left hand, with its own flag, so each hand's presence is tracked on
        // its own.
        result.rightHandLandmarks().let {
            val jsonData = JSONObject()

            val handPoseDataArray = JSONArray()

            if (it.isNotEmpty()) {
                hasEmptyRightHand = false
                it.forEach { landmark ->
                    val landmarkObj = JSONObject()
                    landmarkObj.put("x", landmark.x())
                    landmarkObj.put("y", landmark.y())
                    landmarkObj.put("z", landmark.z())
                    landmarkObj.put("visibility", landmark.visibility().orElse(0f))

                    handPoseDataArray.put(landmarkObj)
                }

                jsonData.put("righthandlandmark", handPoseDataArray)
                val landmarkData = jsonData.toString()
                VirtualHelper.SendVirtualMessage("MainController", "ReceiveRightHandLandmark", landmarkData)
            } else if (!hasEmptyRightHand) {
                hasEmptyRightHand = true

                jsonData.put("righthandlandmark", handPoseDataArray)
                val landmarkData = jsonData.toString()
                VirtualHelper.SendVirtualMessage("MainController", "ReceiveRightHandLandmark", landmarkData)
            }
        }
    }
    
    /**
     * 비트맵 회전 처리
     * 
     * @param bitmap 회전할 비트맵
     * @return 회전된 비트맵
     */
     private fun rotateBitmap(bitmap: Bitmap): Bitmap {
         // -1 triggers the first read of the orientation. It is then read again on the next line
         // anyway.
         if (currentRotation == -1) {
             currentRotation = AfCameraHelper.getCameraOrientation(mContext)
         }
         
         currentRotation= AfCameraHelper.getCameraOrientation(mContext)
         val matrix = Matrix()
         // Orientations 0, 90 and 180 all rotate by 90 degrees, and any other value, such as 270,
         // leaves the bitmap unrotated.
         matrix.postRotate(AfCameraHelper.getCameraOrientation(mContext).let {
             when (it) {
                 0 -> 90f  
                 90 -> 90f
                 180 -> 90f
                 else -> 0f
             }
         })
         
         // The last argument turns on filtering while the matrix is applied. The result is a new
         // bitmap, and the input is not modified.
         val rotatedBitmap = Bitmap.createBitmap(
             bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
         )

         return rotatedBitmap
     }

     /**
      * 비트맵을 파일로 저장
      * 
      * @param bitmap 저장할 비트맵
      */
     private fun saveBitmapToFile(bitmap: Bitmap) {
         try {
             // The JPEG goes to the shared public Pictures directory, not app-private storage.
             val picturesDir = android.os.Environment.getExternalStoragePublicDirectory(
                 android.os.Environment.DIRECTORY_PICTURES
             )

             val timeStamp = System.currentTimeMillis()
             // The millisecond timestamp keeps names apart between saves. Two saves within the
             // same millisecond would share a name.
             val fileName = "Camera_$timeStamp.jpg"
             val file = File(picturesDir, fileName)

             // Quality 100 is the highest JPEG quality setting. use closes the stream even if
             // compress throws.
             FileOutputStream(file).use { out ->
                 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
             }

             // The media-scan broadcast asks the system to index the new file, so gallery apps can
             // list it.
             val intent = android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
             intent.data = android.net.Uri.fromFile(file)
             mContext.sendBroadcast(intent)

             AppLog.info(TAG, "Image saved: ${file.absolutePath}")
         } catch (e: Exception) {
             AppLog.error(TAG, "Error saving image: ${e.message}")
         }
     }

    /**
     * 백그라운드 스레드 시작
     */
    private fun startBackgroundThread() {
        // The thread must be started before its looper exists. The handler below is bound to that
        // looper, so posted work runs on MediaPipeThread.
        backgroundThread = HandlerThread("MediaPipeThread").apply {
            start()
        }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * 백그라운드 스레드 중지
     */
    private fun stopBackgroundThread() {
        // Removing every pending callback and message first drops a landmarker creation that
        // initMediaPipe posted but that has not run yet.
        backgroundHandler?.removeCallbacksAndMessages(null)
        backgroundThread?.apply {
            // quitSafely lets messages already due finish before the looper stops. join then waits
            // for the thread to end.
            quitSafely()
            try {
                join()
                // The fields are cleared only after join returns. If the wait is interrupted, the
                // old references stay in place.
                backgroundThread = null
                backgroundHandler = null
            } catch (e: InterruptedException) {
                AppLog.error(TAG, "Error stopping background thread: ${e.message}")
            }
        }
    }

    /**
     * CameraX 초기화

     */
    @SuppressLint("UnsafeOptInUsageError")
    fun CameraXStart() {
        // The manager is its own LifecycleOwner, so the camera binding and the state observer
        // below follow lifecycleRegistry, not an Activity.
        lifecycleRegistry.v(Lifecycle.State.STARTED)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(mContext)
        // The provider is fetched asynchronously. Everything below runs in the listener once the
        // future is done, so camera setup finishes after CameraXStart has returned.
        cameraProviderFuture.addListener({
            try {
                mCameraProvider = cameraProviderFuture.get()
                val cameraProvider = checkNotNull(mCameraProvider) {
                    "Camera initialization failed."
                }

                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                    .build()

                val initialOrientation = AfCameraHelper.getCameraOrientation(mContext)
                // Orientation 90 or 270 asks for Surface.ROTATION_0, and 0, 180 or any other value
                // asks for Surface.ROTATION_90. For example, 270 gives ROTATION_0.
                val needRotation = when (initialOrientation) {
                    0 -> false     
                    90 -> true   
                    180 -> false    
                    270 -> true  
                    else -> false
                }

                // KEEP_ONLY_LATEST drops frames that arrive while detection is busy, so latency
                // does not build up. RGBA_8888 output gives a single pixel plane that
                // detectLiveStream can copy straight into a bitmap.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .setTargetRotation(
                        if (needRotation) {
                            Surface.ROTATION_0  
                        } else {
                            Surface.ROTATION_90  
                        }
                    )
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                    .apply {
                        // Through Camera2Interop, the auto-exposure target range is pinned to 15
                        // to 15, which asks the camera for a steady 15 frames per second.
                        Camera2Interop.Extender(this)
                            .setCaptureRequestOption(
                                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                                Range(15, 15)
                            )
                    }
                    .build()
                    .also { analysis ->
                        analysis.setAnalyzer(backgroundExecutor) { imageProxy ->
                            detectLiveStream(imageProxy)
                        }
                        // Kept so releaseCameraX can clear the analyzer later.
                        imageAnalyzer = analysis
                    }

                try {
                    // Unbinding everything first means a repeated call replaces the earlier
                    // binding and does not add a second one.
                    cameraProvider.unbindAll()

                    camera = cameraProvider.bindToLifecycle(
                        this, cameraSelector, imageAnalysis
                    )
                    // The observer is tied to this lifecycle. Its CLOSED branch removes itself and
                    // completes closeFuture, which release is waiting on.
                    camera!!.cameraInfo.cameraState.observe(this) { state ->
                        when (state.type) {
                            CameraState.Type.OPEN -> {
                                isRunning = true
                            }
                            CameraState.Type.CLOSED -> {
                                // The isRunning guard makes a CLOSED state count only after the
                                // camera has really opened, so an early CLOSED state does not
                                // complete closeFuture.
                                if (isRunning) {
                                    closeFuture.complete(null)
                                    isRunning = false
                                    camera!!.cameraInfo.cameraState.removeObservers(this)
                                    camera = null
                                }
                            }
                            else -> {}
                        }
                    }
                } catch(exc: Exception) {
                    Log.e(TAG, "Use case binding failed", exc)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Use case binding failed", e)
            }
        }, ContextCompat.getMainExecutor(mContext))
    }
    
    /**
     * CameraX 실시간 스트림 처리
     * 
     * @param imageProxy 입력 이미지
     */
    private fun detectLiveStream(imageProxy: ImageProxy) {
        // A bitmap of the frame's own size receives the raw pixels. Its ARGB_8888 config matches
        // the RGBA_8888 output chosen in CameraXStart.
        val bitmap =  Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)

        imageProxy.use {
            bitmap.copyPixelsFromBuffer(imageProxy.planes[0].buffer)
        }

        imageProxy.close()

        // The matrix rotates by the frame's rotation degrees, then mirrors horizontally, so the
        // front-camera image looks like a mirror view. For example, a 640x480 frame with 90 or 270
        // degrees becomes 480x640.
        val matrix = Matrix().apply {
            postRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
            postScale(-1f, 1f, imageProxy.width.toFloat(), imageProxy.height.toFloat())
        }

        val rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height,
            matrix, true
        )
        try {
            // uptimeMillis never goes backwards, so each detectAsync call gets a timestamp that
            // keeps increasing, as LIVE_STREAM mode expects.
            val frameTime = SystemClock.uptimeMillis()
            val mpImage = BitmapImageBuilder(rotatedBitmap).build()
            if(isFaceTrakingMode) {
                faceLandmarker?.let {
                    // The result comes later through the listener set in initMediaPipe. The return
                    // ends the method once the frame has been handed off.
                    it.detectAsync(mpImage, frameTime)
                    return
                }
            }
            else {
                // If the landmarker is still null, for example while the model is loading, the
                // frame is not passed on and the method simply ends.
                holisticLandmarker?.let {
                    it.detectAsync(mpImage, frameTime)
                    return
                }
            }
        } catch (e: com.google.mediapipe.framework.MediaPipeException) {
            AppLog.error(TAG, "mediapipe error ${e.message}")
        }
    }

    /**
     * 카메라 실행 상태 확인
     * 
     * @return 카메라가 실행 중인지 여부
     */
    fun cameraIsRunning(): Boolean {
        // This reflects the last OPEN or CLOSED state seen by the observer in CameraXStart, not
        // the moment the camera was requested.
        return isRunning
    }

    /**
     * 라이프사이클 레지스트리
     * 
     * @return 라이프사이클 레지스트리
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * MediaPipe 초기화
     */
    fun mediapipeInit() {
        lifecycleRegistry.v(Lifecycle.State.CREATED)
        // The thread has to exist before initMediaPipe posts to backgroundHandler. Otherwise the
        // landmarker would never be created.
        startBackgroundThread()
        
        // The model is fetched and loaded in a coroutine. CameraXStart below does not wait for it,
        // and frames that arrive first are dropped until the landmarker exists.
        CoroutineScope(k0_2.c()).launch {
            withContext(k0_2.c()) {
                try {
                    downloadTaskFile().onSuccess { file ->
                        modelBuffer = loadFileToByteBuffer(file)
                        initMediaPipe()
                        // isStop is cleared only after the load succeeds and creation has been
                        // posted. A failed fetch or load sets it to true, so any results are
                        // ignored.
                        isStop = false
                    }.onFailure { error ->
                        isStop = true
                        AppLog.error(TAG, "mediapipe error ${error.message}")
                    }
                } catch (e: Exception) {
                    isStop = true
                    AppLog.error(TAG, "mediapipe error ${e.message}")
                }
            }
        }
        CameraXStart()
    }

    /**
     * 리소스 해제

     */
    fun release(onComplete: () -> Unit = {}) {
        try {
            // Setting isStop first silences the result callbacks while the rest of the teardown
            // runs.
            isStop = true
            // Stopping the thread before closing the landmarkers keeps a still-pending creation
            // from running after them.
            stopBackgroundThread()
            // releaseCameraX waits up to 1000 ms for an analyzer call in progress, so detectAsync
            // is not running when the landmarkers are closed below.
            releaseCameraX()

            holisticLandmarker?.close()
            faceLandmarker?.close()
            modelBuffer?.clear()

            holisticLandmarker = null
            faceLandmarker = null
            modelBuffer = null

            currentRotation = -1

            // A camera that never opened (binding failed, or release came before OPEN) sends no
            // CLOSED state the observer acts on, so closeFuture is completed here.
            if (!isRunning) {
                closeFuture.complete(null)
            }

            // onComplete runs once the camera observer has completed closeFuture, on the thread
            // that completes it, or at once if it is already complete. The exceptionally branch
            // also calls onComplete, so the caller hears back either way.
            closeFuture.thenAccept {
                onComplete()
            }.exceptionally { e ->
                AppLog.error(TAG, "Error waiting for camera close: ${e.message}")
                onComplete()
                null
            }

            AppLog.info(TAG, "MediapipeManager released")
        } catch (e: Exception) {
            AppLog.error(TAG, "Error releasing MediapipeManager: ${e.message}")
            // If teardown throws, onComplete is still called so the caller is not left waiting. It
            // may then run before the camera has closed.
            onComplete()
        }
    }

    fun releaseCameraX() {
        try {
            // Clearing the analyzer first stops new frames from reaching detectLiveStream before
            // the camera is unbound.
            imageAnalyzer?.clearAnalyzer()
            imageAnalyzer = null
            // Unbinding closes the camera. The resulting CLOSED state is what completes
            // closeFuture for release.
            mCameraProvider?.unbindAll()

            mCameraProvider = null

            backgroundExecutor.shutdown()
            try {
                // The executor gets up to 1000 ms to finish a frame already in progress. After
                // that, shutdownNow interrupts it, and an interrupt during the wait has the same
                // effect.
                if (!backgroundExecutor.awaitTermination(1000, TimeUnit.MILLISECONDS)) {
                    backgroundExecutor.shutdownNow()
                }
            } catch (e: InterruptedException) {
                backgroundExecutor.shutdownNow()
            }

        } catch (e: Exception) {
            AppLog.error(TAG, "Error releasing CameraX: ${e.message}")
        }
    }
}
