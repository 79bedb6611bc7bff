/*
 * Turns frames written into a Surface into a texture in an offscreen framebuffer. The Surface
 * wraps a SurfaceTexture bound to an external OES texture. After construction the vertex buffer is
 * filled and the matrices are identity. initGl then creates the program, the external texture, the
 * SurfaceTexture, the Surface and the FBO. On each frame, updateTexImage latches the newest buffer
 * and draw renders it with the SurfaceTexture's transform and a flip/rotation MVP matrix.
 * setRotation and setFlip each rebuild their own matrix and then recompute MVPMatrix through
 * update().
 */
package com.pelvanex.mobile.sdk.studio.media.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.view.Surface

import com.pelvanex.mobile.sdk.AppResources
import com.pelvanex.mobile.sdk.studio.media.camera.AfCameraHelper
import com.pelvanex.mobile.sdk.studio.media.gles.GlUtil

import util.AppLog

import java.nio.ByteBuffer
import java.nio.ByteOrder

class VirtualRender : BaseRenderOffScreen() {
  private val TAG = "SDK_VirtualRender"
  private val textureID = IntArray(1)
  var surface: Surface? = null
    private set
  var surfaceTexture: SurfaceTexture? = null
    private set
  private val rotationMatrix = FloatArray(16)
  private val scaleMatrix = FloatArray(16)
  private var mContext: Context? = null
  private var program = -1
  private var uMVPMatrixHandle = -1
  private var uSTMatrixHandle = -1
  private var aPositionHandle = -1
  private var aTextureCameraHandle = -1
  /**
   * The default buffer size is chosen from the camera orientation, so producers writing to surface
   * get a matching frame shape. The FBO uses width and height.
   */
  override fun initGl(width: Int, height: Int, context: Context?, vwidth: Int, vHeight: Int) {
    AppLog.log(TAG, "in width: $width , height: $height")
    mContext = context
    this.width = width
    this.height = height
    program = GlUtil.createProgram(
      GlUtil.getStringFromRaw(context, AppResources.raw.vertex_camera),
      GlUtil.getStringFromRaw(context, AppResources.raw.camera_fragment)
    )
    aPositionHandle = GLES20.glGetAttribLocation(program, "aPosition")
    aTextureCameraHandle = GLES20.glGetAttribLocation(program, "aTextureCoord")
    uMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
    uSTMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix")
    GlUtil.createExternalTextures(1, textureID, 0)
    surfaceTexture = SurfaceTexture(textureID[0])
    // Example: an orientation of 90 or 270 gives a portrait 720x1280 buffer, and any other value
    // gives 1280x720.
    when (AfCameraHelper.getCameraOrientation(context)) {
      90, 270 -> surfaceTexture!!.setDefaultBufferSize(720, 1280)
      else -> surfaceTexture!!.setDefaultBufferSize(1280, 720)
    }

    surface = Surface(surfaceTexture)
    initFBO(width, height)
  }

  /**
   * The result is rotationMatrix × scaleMatrix × identity, so a vertex is flipped first and
   * rotated second. Either setter can be called in any order because both rebuild from identity.
   */
  private fun update() {
    Matrix.setIdentityM(MVPMatrix, 0)
    Matrix.multiplyMM(MVPMatrix, 0, scaleMatrix, 0, MVPMatrix, 0)
    Matrix.multiplyMM(MVPMatrix, 0, rotationMatrix, 0, MVPMatrix, 0)
  }

  fun setRotation(rotation: Int) {
    Matrix.setIdentityM(rotationMatrix, 0)
    Matrix.rotateM(rotationMatrix, 0, rotation.toFloat(), 0f, 0f, -1f)
    update()
  }

  /**
   * Example: flipping horizontally scales by (-1, 1, 1), so x becomes -x and the image is mirrored
   * left to right.
   */
  fun setFlip(isFlipHorizontal: Boolean, isFlipVertical: Boolean) {
    AppLog.log(TAG, "isFlipHorizontal : $isFlipHorizontal isFlipVertical : $isFlipVertical")
    Matrix.setIdentityM(scaleMatrix, 0)
    Matrix.scaleM(
      scaleMatrix, 0,
      if (isFlipHorizontal) -1f else 1f,
      if (isFlipVertical) -1f else 1f, 1f
    )
    update()
  }

  /**
   * getTransformMatrix returns the transform of the frame last latched by updateTexImage, so
   * updateTexImage should come first in each frame. Each vertex spans 20 bytes, which is 5 floats.
   * Position reads 3 floats from offset 0 and the texture coordinates read 2 floats from float
   * offset 3. Framebuffer 0 is bound again at the end.
   */
  override fun draw() {
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderHandle.fboId[0])
    surfaceTexture!!.getTransformMatrix(STMatrix)
    GLES20.glViewport(0, 0, width, height)
    GLES20.glUseProgram(program)
    GLES20.glClearColor(0f, 0f, 0f, 1f)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    squareVertex!!.position(0)
    GLES20.glVertexAttribPointer(aPositionHandle, 3, GLES20.GL_FLOAT, false, 20, squareVertex)
    GLES20.glEnableVertexAttribArray(aPositionHandle)
    squareVertex!!.position(3)
    GLES20.glVertexAttribPointer(aTextureCameraHandle, 2, GLES20.GL_FLOAT, false, 20, squareVertex)
    GLES20.glEnableVertexAttribArray(aTextureCameraHandle)
    GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, MVPMatrix, 0)
    GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, STMatrix, 0)
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureID[0])
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
  }

  /**
   * The program, Surface, SurfaceTexture, external texture and framebuffer are released and the
   * references are dropped. After this, draw and
   * updateTexImage throw on their non-null assertions.
   */
  override fun release() {
    GLES20.glDeleteProgram(program)
    surface?.release()
    surfaceTexture?.release()
    GLES20.glDeleteTextures(1, textureID, 0)
    GLES20.glDeleteFramebuffers(1, renderHandle.fboId, 0)
    surfaceTexture = null
    surface = null
  }

  /**
   * Latches the newest buffer into textureID[0]. SurfaceTexture requires this call on the thread
   * whose GL context owns that texture.
   */
  fun updateTexImage() {
    surfaceTexture!!.updateTexImage()
  }

  /**
   * The vertex data is copied into a direct native-order buffer at 4 bytes per float so GL can
   * read it. setRotation(0) and setFlip(false, false) leave MVPMatrix as the identity.
   */
  init {
    AppLog.log(TAG, "is")
    Matrix.setIdentityM(MVPMatrix, 0)
    Matrix.setIdentityM(STMatrix, 0)
    val verticesData = AfCameraHelper.getVerticesData()
    squareVertex = ByteBuffer.allocateDirect(verticesData.size * 4).order(ByteOrder.nativeOrder())
      .asFloatBuffer()
    squareVertex!!.put(verticesData).position(0)
    setRotation(0)
    setFlip(false, false)
  }
}
