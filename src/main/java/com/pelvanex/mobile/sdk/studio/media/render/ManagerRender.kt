/*
 * Builds and drives a fixed chain of eleven filter layers fed by the camera texture, and sends two
 * points of that chain to screen renderers: the preview shows layer 4's output and the encoder
 * shows layer 10's. The constructor fills every slot with a NoFilterRender placeholder, and initGl
 * must run after it to initialise the camera and virtual sources and link each layer to the output
 * texture of the one before. updateFrame is the per-frame step: it pulls new camera (and virtual)
 * frames, then draws the layers in index order. pause, resume, setVirtualMode and setFilter change
 * those links while the chain is running.
 */
package com.pelvanex.mobile.sdk.studio.media.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface

import com.pelvanex.mobile.sdk.studio.media.render.filters.NoFilterRender

import util.AppLog

class ManagerRender {
  private val TAG = "SDK_ManagerRender"
  private val cameraRender: CameraRender
  private var context: Context? = null
  private var nofilter: NoFilterRender? = null
  private val previewRender: ScreenRender
  private val encoderRender: ScreenRender
  /**
   * Holds exactly numFilters layers from construction on, so fixed indices such as 3, 9 and 10 can
   * be used without a size check.
   */
  private val baseFilterRenderList: MutableList<BaseFilterRender> = ArrayList(numFilters)
  private var encoderWidth = 0
  private var encoderHeight = 0
  private var previewWidth = 0
  private var previewHeight = 0
  private var cameraWidth = 0
  private var cameraHeight = 0
  /**
   * While true, updateFrame stops pulling camera frames, and layer 9 reads layer 8 instead of
   * layer 7.
   */
  private var isPause = false
  private var isArMode = false
  /**
   * When true, updateFrame also draws virtualRender and skips layer 0.
   */
  var isvirtualMode = false
  var multiCamDraw = true
  private val virtualRender: VirtualRender
  /**
   * Camera dimensions size the camera source, the virtual source, every layer and the preview
   * stream. Encoder dimensions are used only for encoderRender.
   */
  fun initGl(
    context: Context?,
    encoderWidth: Int,
    encoderHeight: Int,
    previewWidth: Int,
    previewHeight: Int,
    cameraWidth: Int,
    cameraHeight: Int
  ) {
    AppLog.log(
      TAG, "in encoderWidth:" + encoderWidth
        + ", encoderHeight:" + encoderHeight
        + ", previewWidth:" + previewWidth
        + ", previewHeight:" + previewHeight
    )
    this.context = context
    this.encoderWidth = encoderWidth
    this.encoderHeight = encoderHeight
    this.previewWidth = previewWidth
    this.previewHeight = previewHeight
    this.cameraWidth = cameraWidth
    this.cameraHeight = cameraHeight
    cameraRender.initGl(cameraWidth, cameraHeight, context, previewWidth, previewHeight)
    virtualRender.initGl(this.cameraWidth, this.cameraHeight, context, this.previewWidth, this.previewHeight)
    // Logs the texture ids of the placeholders before any layer is initialised.
    run {
      var i = 0
      val len = numFilters
      while (i < len) {
        val baseFilterRender = baseFilterRenderList[i]
        val texId = baseFilterRender.texId
        AppLog.log(TAG, "i:$i, texId:$texId")
        i++
      }
    }
    // each layer takes the previous layer's output texture as its input
    baseFilterRenderList[0].previousTexId = cameraRender.texId
    // previousTexId is set before initGl, and the next layer reads this layer's texId only after
    // this call, so the layers must be initialised in order from 0 to 10.
    baseFilterRenderList[0].initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[0].initFBOLink()

    // virtual
    baseFilterRenderList[1].previousTexId = baseFilterRenderList[0].texId
    baseFilterRenderList[1]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[1].initFBOLink()

    baseFilterRenderList[2].previousTexId = baseFilterRenderList[1].texId
    baseFilterRenderList[2]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[2].initFBOLink()

    baseFilterRenderList[3].previousTexId = baseFilterRenderList[2].texId
    baseFilterRenderList[3]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[3].initFBOLink()

    baseFilterRenderList[4].previousTexId = baseFilterRenderList[3].texId
    baseFilterRenderList[4]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[4].initFBOLink()

    baseFilterRenderList[5].previousTexId = baseFilterRenderList[4].texId
    baseFilterRenderList[5]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[5].initFBOLink()

    baseFilterRenderList[6].previousTexId = baseFilterRenderList[5].texId
    baseFilterRenderList[6]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[6].initFBOLink()
    baseFilterRenderList[7].previousTexId = baseFilterRenderList[6].texId
    baseFilterRenderList[7]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[7].initFBOLink()

    baseFilterRenderList[8].previousTexId = baseFilterRenderList[7].texId
    baseFilterRenderList[8]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[8].initFBOLink()
    // Layer 9 reads layer 7, not layer 8, so layer 8's output reaches nothing until pause()
    // relinks layer 9 to it. resume() restores this link.
    baseFilterRenderList[9].previousTexId = baseFilterRenderList[7].texId
    baseFilterRenderList[9]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[9].initFBOLink()
    baseFilterRenderList[10].previousTexId = baseFilterRenderList[9].texId
    baseFilterRenderList[10]
      .initGl(this.cameraWidth, this.cameraHeight, this.context, this.previewWidth, this.previewHeight)
    baseFilterRenderList[10].initFBOLink()
    run {
      var i = 0
      val len = numFilters
      while (i < len) {
        val baseFilterRender = baseFilterRenderList[i]
        val texId = baseFilterRender.texId
        AppLog.log(TAG, "init i:$i, texId:$texId")
        i++
      }
    }
    // Because the preview shows layer 4's output, the effects of layers 5 to 10 appear only in the
    // encoder output.
    previewRender.texId = baseFilterRenderList[4].texId
    previewRender.setStreamSize(this.cameraWidth, this.cameraHeight)
    previewRender.initGl(context)
    AppLog.log(TAG, "previewRender texId:" + cameraRender.texId)
    // The encoder shows the end of the chain and is sized to the encoder dimensions rather than
    // the camera dimensions.
    encoderRender.texId = baseFilterRenderList[10].texId
    encoderRender.setStreamSize(this.encoderWidth, this.encoderHeight)
    encoderRender.initGl(context)
    AppLog.log(TAG, "encoderRender texId:" + baseFilterRenderList[10].texId)
  }

  fun drawPreview(texWidth: Int, texHeigh: Int, isPortrait: Boolean) {
    previewRender.draw(texWidth, texHeigh, isPortrait)
  }

  fun drawEncoderView(texWidth: Int, texHeigh: Int, isPortrait: Boolean) {
    encoderRender.draw(texWidth, texHeigh, isPortrait)
  }

  /**
   * The layers still draw every frame, but layer 9 now takes layer 8's output, and updateFrame
   * stops refreshing the camera textures.
   */
  fun pause() {
    isPause = true
    baseFilterRenderList[9].previousTexId = baseFilterRenderList[8].texId
  }

  fun resume() {
    isPause = false
    baseFilterRenderList[9].previousTexId = baseFilterRenderList[7].texId
  }

  /**
   * Releases the sources first, then every layer, including any set through setFilter, and the two
   * screen renderers last.
   */
  fun release() {
    AppLog.log(TAG, "in")
    cameraRender.release()
    virtualRender.release()
    for (baseFilterRender in baseFilterRenderList) {
      baseFilterRender.release()
    }
    previewRender.release()
    encoderRender.release()
    AppLog.log(TAG, "out")
  }

  /**
   * Example: with isArMode true, no camera frame is pulled and only layers 7 to 10 draw. With only
   * isvirtualMode true, the camera and virtual sources update and layers 1 to 10 draw.
   */
  fun updateFrame() {
    if (!isPause && !isArMode) {
      cameraRender.updateTexImage()
      cameraRender.draw()
      if (isvirtualMode) {
        virtualRender.updateTexImage()
        virtualRender.draw()
      }
    }
    var i = 0
    val len = baseFilterRenderList.size
    while (i < len) {
      if (isArMode && i < 7) {
        i++
        continue
      }
      if (isvirtualMode && i == 0) {
        i++
        continue
      }
      val baseFilterRender = baseFilterRenderList[i]
      baseFilterRender.drawLayer()
      i++
    }
  }

  /**
   * Indices above numFilters - 1 are ignored. The old layer is released and the new one is
   * initialised with the camera sizes. It then inherits the old layer's input texture and
   * renderHandler, so the link from the previous layer survives the swap.
   */
  fun setFilter(layer: Int, baseFilterRender: BaseFilterRender) {
    if (layer > numFilters - 1) {
      return
    }
    val preTexId = baseFilterRenderList[layer].previousTexId
    val handler = baseFilterRenderList[layer].renderHandler
    AppLog.log(TAG, "in layer:$layer, id:$preTexId")
    baseFilterRenderList[layer].release()
    baseFilterRenderList[layer] = baseFilterRender
    baseFilterRenderList[layer].initGl(cameraWidth, cameraHeight, context, previewWidth, previewHeight)
    baseFilterRenderList[layer].previousTexId = preTexId
    baseFilterRenderList[layer].renderHandler = handler
    AppLog.log(TAG, "out")
  }

  fun setArMode(arFlag: Boolean) {
    isArMode = arFlag
  }

  /**
   * Example: with virtualFlag true and virtualonFlag false, layer 1 reads virtualRender. With both
   * true, layer 1 keeps its current input. With virtualFlag false, layer 1 reads layer 0 again.
   * cameraRender is told only when its mode differs.
   */
  fun setVirtualMode(virtualFlag: Boolean, virtualonFlag: Boolean) {
    isvirtualMode = virtualFlag
    if (cameraRender.isvirtualMode != virtualFlag) {
      cameraRender.setVirtualMode(virtualFlag)
    }
    if (virtualFlag) {
      if (!virtualonFlag)
        baseFilterRenderList[1].previousTexId = virtualRender.texId
    } else {
      baseFilterRenderList[1].previousTexId = baseFilterRenderList[0].texId
    }
  }

  fun setCameraRotation(rotation: Int) {
    AppLog.log(TAG, "in rotation:$rotation")
    cameraRender.setRotation(rotation)
    virtualRender.setRotation(rotation)
  }

  fun setCameraFlip(flipHorizontal: Boolean, flipVertical: Boolean) {
    AppLog.log(TAG, "in isFlipHorizontal:$flipHorizontal, isFlipVertical:$flipVertical")
    cameraRender.setFlip(flipHorizontal, flipVertical)
    virtualRender.setFlip(flipHorizontal, flipVertical)
  }

  /**
   * The non-null assertion throws if cameraRender has no SurfaceTexture yet.
   */
  fun getSurfaceTexture(): SurfaceTexture {
    return cameraRender.surfaceTexture!!
  }

  /**
   * The cast succeeds only after a MultiCameraRender has been placed in slot 3 through setFilter.
   * With the default NoFilterRender it throws ClassCastException.
   */
  val multicamSurfaceTexture: SurfaceTexture
    get() = (baseFilterRenderList[3] as MultiCameraRender).surfaceTexture!!
  val virtualSurface: Surface?
    get() = virtualRender.surface

  companion object {
    /**
     * A mutable companion value is shared by all instances. initGl addresses slots 0 to 10
     * directly, so it must stay at least 11.
     */
    var numFilters = 11
  }

  /**
   * A new NoFilterRender is made on each pass, so every slot holds its own instance. nofilter ends
   * up referring only to the last one.
   */
  init {
    AppLog.log(TAG, "in")
    cameraRender = CameraRender()
    virtualRender = VirtualRender()
    var i = 0
    while (i < numFilters) {
      nofilter = NoFilterRender()
      baseFilterRenderList.add(nofilter!!)
      AppLog.log(TAG, "layer:$i, texId:" + nofilter!!.texId + ", listSize:" + baseFilterRenderList.size)
      i++
    }
    previewRender = ScreenRender()
    encoderRender = ScreenRender()
  }
}
