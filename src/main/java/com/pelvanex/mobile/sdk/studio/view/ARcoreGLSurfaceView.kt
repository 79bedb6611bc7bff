/*
 * GLSurfaceView that shows the AR camera on a GLES 2.0 surface by handing itself to an
 * ARCameraManager and driving that manager from its renderer callbacks. The renderer does nothing
 * until getArModeAvailable has returned 0 and set isAvailableArMode. After that, surface creation
 * initialises the manager, opens camera 0 and starts a coroutine that forwards floor-detection
 * results to the listener. closeARCore closes the manager and cancels that coroutine.
 */
package com.pelvanex.mobile.sdk.studio.view

import D8.k0_2
import android.app.Activity
import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Build
import androidx.annotation.RequiresApi
import com.pelvanex.mobile.sdk.studio.media.arcore.utils.ARCoreViewModel
import com.pelvanex.mobile.sdk.studio.media.camera.ARCameraManager
import com.pelvanex.mobile.sdk.studio.media.render.ArViewRender
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * AR 화면 용 SurfaceView
 */
class ARcoreGLSurfaceView(context: Context) : GLSurfaceView(context) {
    private val renderer: MyRenderer
    private var arCameraManager: ARCameraManager
    /**
     * Set only by getArModeAvailable and never reset here; if it is still false when the surface
     * is created, that surface never opens the camera.
     */
    private var isAvailableArMode = false
    /**
     * Floor-detection collector, replaced on every observeDetectFloor call.
     */
    private var job: Job? = null

    init {

        setEGLContextClientVersion(2) // GLES 2.0 버전 사용
        // 8 bits each for RGBA, a 16-bit depth buffer and no stencil; the depth buffer is what
        // onDrawFrame clears with GL_DEPTH_BUFFER_BIT.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0) // 색상 포맷

        // 렌더러를 설정합니다.
        renderer = MyRenderer()
        setRenderer(renderer)
        // ARCore 관리 클래스 생성

        arCameraManager = ARCameraManager(context)
        arCameraManager.setGLSurfaceView(this)
    }

    /**
     * 바닥 인식을 관찰하는 함수
     */
    private fun observeDetectFloor() {
        // The old collector is cancelled first, so a recreated surface does not leave two
        // collectors calling the listener.
        job?.cancel()
        job = CoroutineScope(k0_2.e()).launch {
            // 바닥 인식 여부를 받아 처리
            ARCoreViewModel.isFloorDetected().collect {
                // The listener is read on each value, so results that arrive before it is set are
                // dropped.
                listener?.isDetectedFloor(it)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun closeARCore() {
        arCameraManager.closeArCore()
        job?.cancel()
    }

    fun getArModeAvailable(activity: Activity): Int {
        val result = arCameraManager.isARCoreSupportedAndUpToDate(activity)
        // Only a result of 0 enables AR mode; any other code goes back to the caller and leaves
        // the flag as it was.
        if (result == 0) {
            isAvailableArMode = true
        }
        return result
    }

    fun setArRender(render: ArViewRender) {
        arCameraManager.setArRender(render)
    }

    inner class MyRenderer : Renderer {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {

            if (isAvailableArMode) {
                // ARCore 매니저 초기화
                arCameraManager.initManager()
                arCameraManager.openCamera(0)
                observeDetectFloor()
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {

            if (isAvailableArMode) {
                arCameraManager.onSurfaceChanged(width, height)
                GLES20.glViewport(0, 0, width, height)
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onDrawFrame(gl: GL10?) {
            if (isAvailableArMode) {
                // Colour and depth are cleared every frame before the manager updates.
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                arCameraManager.update()
            }
        }
    }

    fun setARCoreGLSurfaceViewListener(listener: ARCoreGLSurfaceViewListener) {
        this.listener = listener
    }

    private var listener: ARCoreGLSurfaceViewListener? = null

    interface ARCoreGLSurfaceViewListener {
        /** 바닥 인식 여부 */
        fun isDetectedFloor(isDetected: Boolean)
    }
}
