/*
 * Shows a bitmap handed in from outside as a GL texture. Each drawFilter call re-uploads the whole
 * current bitmap, and a fixed matrix rotates it by 180 degrees and then mirrors it horizontally. A
 * lock keeps setImage, drawFilter and release from touching the bitmap at the same time.
 * initGlFilter must run before drawFilter so the texture, program and matrix exist. Most of the
 * interface callbacks have empty bodies.
 */
package com.pelvanex.mobile.sdk.studio.media.render

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import android.view.View

import com.pelvanex.mobile.sdk.AppResources
import com.pelvanex.mobile.sdk.studio.media.gles.GlUtil
import com.pelvanex.mobile.sdk.studio.media.render.filters.`object`.BaseObjectFilterRender

import util.AppLog

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class USBCameraRender : BaseObjectFilterRender(), IRenderFilter {
  private val TAG = USBCameraRender::class.java.simpleName
  private var mbitmap: Bitmap? = null
  private var mWidth = 0
  private var mHeight = 0
  /**
   * Guards mbitmap and its cached size across setImage, drawFilter and release.
   */
  private val lock: Lock = ReentrantLock()
  private var textureId = -1
  private val rotationMatrix = FloatArray(16)
  private val scaleMatrix = FloatArray(16)
  private var uMVPMatrixHandle = -1
  override fun setView(view: View?) {}
  /**
   * The new reference is always stored. The early return skips only the size update, and the
   * finally block still unlocks. Example: two 1280x720 bitmaps in a row replace the reference but
   * leave mWidth and mHeight alone. A null bitmap throws at the size check after it has been
   * stored.
   */
  override fun setImage(bitmap: Bitmap?) {
    lock.lock()
    try {
      mbitmap = bitmap
      AppLog.log(TAG, "mbitmap : $mbitmap")
      if (mWidth == mbitmap!!.width && mHeight == mbitmap!!.height) {
        // size unchanged, nothing to update
        return
      }
      mWidth = mbitmap!!.width
      mHeight = mbitmap!!.height
    } finally {
      lock.unlock()
    }
  }

  override fun setImageType(type: Int) {}
  override fun moveSprite(view: View?, x: Float, y: Float) {}
  /**
   * The parameters shadow the fields of the same name, so this only forwards to setDefaultScale
   * and leaves mWidth and mHeight unchanged.
   */
  override fun setResolution(mWidth: Int, mHeight: Int) {
    super.setDefaultScale(mWidth, mHeight)
  }

  override fun setViewHide(isHide: Boolean) {}
  override fun setBaseObjectFilterRender(iRenderFilter: IRenderFilter?) {}
  override fun draw() {}
  override fun setDrawFilter(drawFilter: Boolean) {}
  override fun setFilterOptions(options: Int) {}
  override fun setRotation(rotation: Int) {}
  /**
   * Uploads the entire bitmap to level 0 of textureId on every call. When no bitmap has been set,
   * nothing is cleared or uploaded.
   */
  public override fun drawFilter() {
    lock.lock()
    try {
      if (mbitmap != null) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, MVPMatrix, 0)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mbitmap, 0)
      }
    } finally {
      lock.unlock()
    }
  }

  /**
   * Creates the texture with linear filtering, compiles the program from raw shader resources, and
   * builds MVPMatrix once.
   */
  override fun initGlFilter(context: Context?) {
    val hTex = IntArray(1)
    GLES20.glGenTextures(1, hTex, 0)
    textureId = hTex[0]
    program = GlUtil.createProgram(
      GlUtil.getStringFromRaw(context, AppResources.raw.vertex_camera),
      GlUtil.getStringFromRaw(context, AppResources.raw.camera_fragment)
    )
    uMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

    // rotate 180 degrees, then mirror horizontally
    Matrix.setIdentityM(MVPMatrix, 0)
    Matrix.setIdentityM(rotationMatrix, 0)
    Matrix.rotateM(rotationMatrix, 0, 180f, 0f, 0f, 1f)
    // Each multiplyMM premultiplies, so the rotation acts first and the mirror second. A point (x,
    // y) becomes (-x, -y) and then (x, -y), which is a vertical flip overall.
    Matrix.multiplyMM(MVPMatrix, 0, rotationMatrix, 0, MVPMatrix, 0)
    Matrix.setIdentityM(scaleMatrix, 0)
    Matrix.scaleM(
      scaleMatrix, 0,
      -1f,
      1f, 1f
    )
    Matrix.multiplyMM(MVPMatrix, 0, scaleMatrix, 0, MVPMatrix, 0)
  }

  /**
   * The caller's bitmap is recycled under the lock, so drawFilter cannot upload it halfway
   * through. The caller must not use that bitmap afterwards.
   */
  override fun release() {
    lock.lock()
    try {
      if (mbitmap != null) {
        mbitmap!!.recycle()
        mbitmap = null
      }
    } finally {
      lock.unlock()
    }
  }
}
