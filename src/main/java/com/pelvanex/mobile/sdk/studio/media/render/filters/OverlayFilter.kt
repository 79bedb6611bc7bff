/*
 * Renders an Android View as an overlay over the preview. The view is painted on the main thread
 * into a Surface that feeds a SurfaceTexture, and that SurfaceTexture sits on an external OES
 * texture. Each GL frame binds that texture together with the previous filter's texture for the
 * overlay shader. initGlFilter must run first on the GL thread to build the program and the
 * surface. After that, drawFilter does nothing until setView and setDrawFilter(true) have been
 * called. Position is stored in buffer pixels, can be set as a percentage or by an anchor, and is
 * read back as a percentage.
 */
package com.pelvanex.mobile.sdk.studio.media.render.filters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.pelvanex.mobile.sdk.R
import com.pelvanex.mobile.sdk.studio.media.camera.AfCameraHelper
import com.pelvanex.mobile.sdk.studio.media.gles.GlUtil
import com.pelvanex.mobile.sdk.studio.media.gles.Sprite
import com.pelvanex.mobile.sdk.studio.media.render.BaseFilterRender
import com.pelvanex.mobile.sdk.studio.media.render.IRenderFilter
import com.pelvanex.mobile.sdk.studio.media.render.view.OverlayView

import util.AppLog

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Draws a View into an external texture and renders it over the preview texture.
 */
class OverlayFilter : BaseFilterRender(), IRenderFilter {

    var TAG = "SDK_WebViewFilterRender"

    /**
     * Four corners of a full-screen quad, in the order bottom-left, bottom-right, top-left,
     * top-right. Each vertex is five floats (20 bytes), which is the stride drawFilter uses, with
     * the position at float 0 and the texture coordinates at float 3.
     */
    private val squareVertexDataFilter = floatArrayOf(
        // X, Y, Z, U, V
        -1.0f, -1.0f, 0f, 0f, 0f,
        1.0f, -1.0f, 0f, 1f, 0f,
        -1.0f, 1.0f, 0f, 0f, 1f,
        1.0f, 1.0f, 0f, 1f, 1f
    )

    /**
     * Handles filled in by initGlFilter. They stay -1 until then; -1 is also what GL returns for a
     * name the program lacks.
     */
    private var program = -1
    private var aPositionHandle = -1
    private var aTextureHandle = -1
    private var uMVPMatrixHandle = -1
    private var uSTMatrixHandle = -1
    private var uSamplerHandle = -1
    private var uSamplerViewHandle = -1

    /**
     * One-element array because the texture helper writes the names it generates into an array. It
     * holds the external texture that the Surface writes into.
     */
    private val viewId = IntArray(1)
    private var scaleX = 1f
    private var scaleY = 1f
    private var rotation = 0

    private var positionX = 0F
    private var positionY = 0F
    private var loaded = false
    /**
     * Frames since the last scheduled repaint. It is reset to zero on every repaint so it stays
     * small.
     */
    private var drawCnt = 0

    /** Number of frames between two redraws of the view */
    private var updateTime = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) 30 else 20
    /**
     * Size of the SurfaceTexture buffer. initGlFilter swaps it to portrait for a rotated camera.
     * drawFilter uses it to scale the view onto the buffer.
     */
    private var fixPreviewWidth = 1280
    private var fixPreviewHeight = 720
    private var imageType = 0

    /** View **/
    private var view: View? = null
    /**
     * Measured pixel width and height of the view, cached by setView and used by the anchor
     * positions.
     */
    private var viewX = 0F
    private var viewY = 0F
    /**
     * Main gate for drawFilter; while false, nothing is repainted or bound.
     */
    private var isViewDraw = false
    private var isViewHide = false

    /** UI Thread Handler */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    init {
        // GL reads vertex data from native memory, so the array is copied into a direct buffer in
        // native byte order. The position is then rewound so reads start at the first vertex.
        squareVertex = ByteBuffer.allocateDirect(squareVertexDataFilter.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(squareVertexDataFilter)
                position(0)
            }
        // Identity matrices leave the quad and its texture coordinates unchanged.
        Matrix.setIdentityM(MVPMatrix, 0)
        Matrix.setIdentityM(STMatrix, 0)
    }

    private var surface: Surface? = null
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Set on the main thread once a frame is posted, and cleared on the GL thread before it is
     * latched.
     */
    @Volatile
    private var isCanvasUpdate = false

    /**
     * Needs a current GL context, because it compiles the program and creates the texture.
     */
    override fun initGlFilter(context: Context) {
        program = GlUtil.createProgram(
            GlUtil.getStringFromRaw(context, R.raw.overlay_vertex),
            GlUtil.getStringFromRaw(context, R.raw.overlay_fragment)
        )
        aPositionHandle = GLES20.glGetAttribLocation(program, "aPosition")
        aTextureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord")
        uMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        uSTMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix")
        uSamplerHandle = GLES20.glGetUniformLocation(program, "uSampler")
        uSamplerViewHandle = GLES20.glGetUniformLocation(program, "uSamplerView")

        /** viewId to Surface **/
        GlUtil.createExternalTextures(1, viewId, 0)
        // The SurfaceTexture turns whatever is drawn into the Surface into frames of the external
        // texture.
        surfaceTexture = SurfaceTexture(viewId[0])
        surface = Surface(surfaceTexture)

        val cameraOrientation = AfCameraHelper.getCameraOrientation(context)
        // For example, an orientation of 90 gives a 720x1280 buffer, and 0 gives 1280x720.
        if (cameraOrientation == 90 || cameraOrientation == 270) {
            fixPreviewWidth = 720
            fixPreviewHeight = 1280
        } else {
            fixPreviewWidth = 1280
            fixPreviewHeight = 720
        }
        // This sets the size of the canvas that lockCanvas returns in drawFilter.
        surfaceTexture!!.setDefaultBufferSize(fixPreviewWidth, fixPreviewHeight)
    }

    override fun draw() {
    }

    /**
     * -1 means not checked yet. The refresh rate is chosen again whenever the child count changes.
     */
    private var mLastViewChildCount = -1

    override fun drawFilter() {
        if (isViewDraw) {
            view?.let { view ->
                if (view is ViewGroup && (mLastViewChildCount == -1 || mLastViewChildCount != view.childCount)) {
                    mLastViewChildCount = view.childCount

                    view.children.firstOrNull { it is OverlayView }?.let {
                        (it as? OverlayView)?.let {
                            updateTime = if (it.type == OverlayView.Type.Gif || it.type == OverlayView.Type.ExternalUrl) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    2
                                } else {
                                    3
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    20
                                } else {
                                    30
                                }
                            }
                        }
                    }
                }

                // With updateTime 30, frame 0 repaints and the counter goes 0→1, so the next
                // repaint comes when it reaches 30. If updateTime drops to 2 at count 15, the
                // repaint happens one frame later, at 16.
                if ((drawCnt % updateTime == 0)) {
                    drawCnt = 0
                    if (!isViewHide) {
                        // Views must be drawn on the UI thread, so the painting is posted there.
                        // The GL thread goes on without waiting.
                        mainHandler.post {
                            try {
                                var surfaceCanvas: Canvas? = surface?.lockCanvas(null)
                                if (surfaceCanvas != null) {
                                    // Clears the buffer to transparent so pixels from the previous
                                    // view frame do not remain.
                                    surfaceCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                    surfaceCanvas.translate(positionX, positionY)
                                    // The translation comes before the scale, so the position is
                                    // in buffer pixels. The scale stretches the view to the
                                    // buffer; for example, a 360x640 view on a 720x1280 buffer is
                                    // drawn at 2x.
                                    surfaceCanvas.scale(
                                        fixPreviewWidth.toFloat() / view.width.toFloat(),
                                        fixPreviewHeight.toFloat() / view.height.toFloat()
                                    )
                                    view.draw(surfaceCanvas)
                                    surface?.unlockCanvasAndPost(surfaceCanvas)
                                    isCanvasUpdate = true
                                }
                            } catch (e: Exception) {
                                AppLog.error(TAG, "Error: $e")
                            }
                        }
                    }
                }
                drawCnt++
                if (isCanvasUpdate) {
                    // Latches the newest posted frame into the external texture. This needs the GL
                    // context, which is why the posted job only sets the flag.
                    isCanvasUpdate = false
                    surfaceTexture?.updateTexImage()
                }

                /** Draw screens **/
                GLES20.glUseProgram(program)
                // The same buffer serves both attributes: offset 0 for position and offset 3 for
                // texture coordinates, with a 20-byte stride each.
                squareVertex.position(0)
                GLES20.glVertexAttribPointer(
                    aPositionHandle,
                    3,
                    GLES20.GL_FLOAT,
                    false,
                    20,
                    squareVertex
                )
                GLES20.glEnableVertexAttribArray(aPositionHandle)
                squareVertex.position(3)
                GLES20.glVertexAttribPointer(
                    aTextureHandle,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    20,
                    squareVertex
                )
                GLES20.glEnableVertexAttribArray(aTextureHandle)
                GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, MVPMatrix, 0)
                GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, STMatrix, 0)

                // Unit 4 holds the previous filter's 2D output. Unit 5 holds the view texture,
                // which needs the external OES target because SurfaceTexture produces external
                // images.
                GLES20.glUniform1i(uSamplerHandle, 4)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previousTexId)

                GLES20.glUniform1i(uSamplerViewHandle, 5)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE5)
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, viewId[0])
            }
        }
    }

    override fun release() {
        GLES20.glDeleteProgram(program)
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
        GLES20.glDeleteTextures(1, viewId, 0)
    }

    override fun setDrawFilter(isViewDraw: Boolean) {
        AppLog.debug(TAG, "setDrawFilter : $isViewDraw")
        this.isViewDraw = isViewDraw
    }

    override fun setImage(image: Bitmap?) {
    }

    override fun setImageType(type: Int) {
        AppLog.debug(TAG, "setImageType : $type")
    }

    override fun setScale(x: Float, y: Float) {
        scaleX = x
        scaleY = y
        loaded = true
    }

    override fun setPosition(x: Float, y: Float) {
        // Converts percentages of the preview size to pixels; for example, x=50 on a width of 1280
        // gives 640.
        positionX = previewWidth * x / 100F
        positionY = previewHeight * y / 100F
    }

    override fun setPosition(translateTo: Sprite.TranslateTo?) {
        // Anchors use the size cached by setView. For example, CENTER with a 1280x720 preview and
        // a 200x100 view gives (540, 310). Null falls into the else branch and goes to the origin.
        val width: Int = previewWidth
        val height: Int = previewHeight
        when (translateTo) {
            Sprite.TranslateTo.TOP_LEFT -> {
                positionX = 0F
                positionY = 0F
            }

            Sprite.TranslateTo.TOP -> {
                positionX = (width / 2.0f) - (viewX / 2.0f)
                positionY = 0F
            }

            Sprite.TranslateTo.TOP_RIGHT -> {
                positionX = (width / 1.0f) - viewX
                positionY = 0F
            }

            Sprite.TranslateTo.LEFT -> {
                positionX = 0F
                positionY = (height / 2.0f) - (viewY / 2.0f)
            }

            Sprite.TranslateTo.CENTER -> {
                positionX = (width / 2.0f) - (viewX / 2.0f)
                positionY = (height / 2.0f) - (viewY / 2.0f)
            }

            Sprite.TranslateTo.RIGHT -> {
                positionX = (width / 1.0f) - viewX
                positionY = (height / 2.0f) - (viewY / 2.0f)
            }

            Sprite.TranslateTo.BOTTOM_LEFT -> {
                positionX = 0F
                positionY = (height / 1.0f) - viewY
            }

            Sprite.TranslateTo.BOTTOM -> {
                positionX = (width / 2.0f) - (viewX / 2.0f)
                positionY = (height / 1.0f) - viewY
            }

            Sprite.TranslateTo.BOTTOM_RIGHT -> {
                positionX = (width / 1.0f) - viewX
                positionY = (height / 1.0f) - viewY
            }

            else -> {
                positionX = 0F
                positionY = 0F
            }
        }
    }

    val position: PointF
        get() {
            val width: Int = previewWidth
            val height: Int = previewHeight
            // The inverse of the percentage setter: 640 on a width of 1280 gives 50. It relies on
            // setResolution having set a non-zero size.
            return PointF(100f * positionX / width, 100f * positionY / height)
        }

    val scale: PointF
        get() = PointF(scaleX, scaleY)

    fun getView(): View? {
        AppLog.debug(TAG, "getView")
        return view
    }

    override fun setView(view: View?) {
        this.view = view
        if (view != null) {
            // A MeasureSpec of 0 is UNSPECIFIED, so the view reports its unconstrained preferred
            // size. That size is cached once and not updated later.
            view.measure(0, 0)
            viewX = view.measuredWidth.toFloat()
            viewY = view.measuredHeight.toFloat()
        }
    }

    override fun moveSprite(view: View?, x: Float, y: Float) {
        TODO("Not yet implemented")
    }

    override fun setViewHide(isHide: Boolean) {
        // Hiding only stops repaints. The texture keeps its last content and is still bound every
        // frame.
        isViewHide = isHide
    }

    override fun setResolution(width: Int, height: Int) {
        // Sets the preview size that the position setters and the position getter use, so call it
        // before them.
        previewWidth = width
        previewHeight = height
    }

    override fun setRotation(rotation: Int) {
        // Clamps the value to the range 0..360.
        if (rotation < 0) {
            this.rotation = 0
        } else if (rotation > 360) {
            this.rotation = 360
        } else {
            this.rotation = rotation
        }
    }

    override fun setFilterOptions(options: Int) {
        filterOptions = options
    }

    override fun setBaseObjectFilterRender(baseFilterRender: IRenderFilter?) {
        TODO("Not yet implemented")
    }
}
