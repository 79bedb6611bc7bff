/*
 * A render filter the app can place over the studio's picture (an image, a view, a second camera):
 * what it shows, where, how large, and whether it draws.
 */
package com.pelvanex.mobile.sdk.studio.media.render

import android.graphics.Bitmap
import android.view.View
import com.pelvanex.mobile.sdk.studio.media.gles.Sprite

interface IRenderFilter {
    fun setView(view: View?)
    fun setImage(image: Bitmap?)
    fun setImageType(type: Int)
    fun setScale(x: Float, y: Float)
    fun setPosition(x: Float, y: Float)
    fun setPosition(translateTo: Sprite.TranslateTo?)
    fun moveSprite(view: View?, x: Float, y: Float)
    fun setViewHide(isHide: Boolean)
    fun setResolution(width: Int, height: Int)
    fun setRotation(rotation: Int)
    fun setFilterOptions(options: Int)
    fun setBaseObjectFilterRender(baseFilterRender: IRenderFilter?)
    fun setDrawFilter(isViewDraw: Boolean)
    fun draw()
}
