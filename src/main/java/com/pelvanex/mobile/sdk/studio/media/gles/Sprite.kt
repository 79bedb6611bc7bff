/*
 * Holds a sprite's scale and translation in percent of the output and converts them into quad
 * vertex coordinates for drawing. init runs reset(), which gives scale 100×100 and translation
 * 0×0, and every method relies on those points being non-null. Callers size the sprite with
 * scale() and then place it, either with explicit percentages or with a named preset. Each preset
 * is computed from the scale set at that moment, so the order of those calls matters.
 * getTransformedVertices() reads both values on every call and leaves the stored quad untouched.
 */
package com.pelvanex.mobile.sdk.studio.media.gles

import android.graphics.PointF

class Sprite {
    /**
     * Placement presets; two LOGO_POSITION_TOP_RIGHT entries anchor to the right edge with a fixed
     * y.
     */
    enum class TranslateTo {
        CENTER,
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        LOGO_POSITION,
        LOGO_POSITION_FULL,
        LOGO_POSITION_FULL_LAND,
        LOGO_POSITION_TOP_RIGHT_PORT,
        LOGO_POSITION_TOP_RIGHT_LAND
    }

    // Geometric variables
    var scale: PointF? = null
        private set
    var translation: PointF? = null
        private set

    // Mesh vertex data
    private val squareVertexDataSprite = floatArrayOf(
        0f, 1f, 1f,
        1f, 0f, 0f,
        1f, 0f
    )

    /**
     * Sets the offset directly in percent, replacing any preset placement.
     */
    fun translate(x: Float, y: Float) {
        translation!!.x = x
        translation!!.y = y
    }

    /**
     * Null or a value without a branch leaves translation as it was. Example: with scale 30×20,
     * BOTTOM_RIGHT gives translation 70×80.
     */
    fun translate(to: TranslateTo?) {
        when (to) {
            TranslateTo.CENTER -> {
                translation!!.x = 50f - scale!!.x / 2
                translation!!.y = 50f - scale!!.y / 2
            }

            TranslateTo.BOTTOM -> {
                translation!!.x = 50f - scale!!.x / 2
                translation!!.y = 100f - scale!!.y
            }

            TranslateTo.TOP -> {
                translation!!.x = 50f - scale!!.x / 2
                translation!!.y = 0f
            }

            TranslateTo.LEFT -> {
                translation!!.x = 0f
                translation!!.y = 50f - scale!!.y / 2
            }

            TranslateTo.RIGHT -> {
                translation!!.x = 100f - scale!!.x
                translation!!.y = 50f - scale!!.y / 2
            }

            TranslateTo.TOP_LEFT -> {
                translation!!.x = 0f
                translation!!.y = 0f
            }

            TranslateTo.TOP_RIGHT -> {
                translation!!.x = 100f - scale!!.x
                translation!!.y = 0f
            }

            TranslateTo.BOTTOM_LEFT -> {
                translation!!.x = 0f
                translation!!.y = 100f - scale!!.y
            }

            TranslateTo.BOTTOM_RIGHT -> {
                translation!!.x = 100f - scale!!.x
                translation!!.y = 100f - scale!!.y
            }

            // Far-corner placement pulled inward by fixed percentages; with scale 100 this gives
            // -3.3 and -2.
            TranslateTo.LOGO_POSITION -> {
                translation!!.x = 100f - scale!!.x - 3.3f
                translation!!.y = 100f - scale!!.y - 2
            }

            TranslateTo.LOGO_POSITION_FULL -> {
                translation!!.x = 100f - scale!!.x - 12
                translation!!.y = 100f - scale!!.y - 6
            }

            TranslateTo.LOGO_POSITION_FULL_LAND -> {
                translation!!.x = 100f - scale!!.x - 1.6f
                translation!!.y = 100f - scale!!.y - 6.4f
            }

            // Only x follows the current scale; y stays at the same fixed value whatever the scale
            // is.
            TranslateTo.LOGO_POSITION_TOP_RIGHT_LAND -> {
                translation!!.x = 100f - scale!!.x - 1.1f
                translation!!.y = 1.925f
            }

            TranslateTo.LOGO_POSITION_TOP_RIGHT_PORT -> {
                translation!!.x = 100f - scale!!.x - 1.9275f
                translation!!.y = 0.8f
            }

            else -> {}
        }
    }

    // Applies the scale and translation (in percent) to the quad vertices
    fun getTransformedVertices(): FloatArray {
        // The eight floats are read as four X,Y pairs in array order, and fresh copies are made so
        // repeated calls give the same result.
        val v0 = PointF(
            squareVertexDataSprite[0], squareVertexDataSprite[1]
        )
        val v1 = PointF(
            squareVertexDataSprite[2], squareVertexDataSprite[3]
        )
        val v2 = PointF(
            squareVertexDataSprite[4], squareVertexDataSprite[5]
        )
        val v3 = PointF(
            squareVertexDataSprite[6], squareVertexDataSprite[7]
        )
        // Dividing by scale/100 maps the inverse of the scaling: with scale 25, an x of 1 becomes
        // 4.
        val scaleFactorX = scale!!.x / 100
        val scaleFactorY = scale!!.y / 100
        v0.x /= scaleFactorX
        v0.y /= scaleFactorY
        v1.x /= scaleFactorX
        v1.y /= scaleFactorY
        v2.x /= scaleFactorX
        v2.y /= scaleFactorY
        v3.x /= scaleFactorX
        v3.y /= scaleFactorY
        // The translation is divided by scale and subtracted; with translation 50 and scale 25 the
        // shift is -2.
        val translateFactorX = -translation!!.x / scale!!.x
        val translateFactorY = -translation!!.y / scale!!.y
        v0.x += translateFactorX
        v0.y += translateFactorY
        v1.x += translateFactorX
        v1.y += translateFactorY
        v2.x += translateFactorX
        v2.y += translateFactorY
        v3.x += translateFactorX
        v3.y += translateFactorY
        return floatArrayOf(
            v0.x, v0.y, v1.x, v1.y, v2.x, v2.y, v3.x, v3.y
        )
    }

    fun reset() {
        scale = PointF(100f, 100f)
        translation = PointF(0f, 0f)
    }

    /**
     * Old scale is read before it is replaced. Example: from scale 50 to 100, a translation of 30
     * becomes 30/(100/50) = 15.
     */
    fun scale(scaleX: Float, scaleY: Float) {
        translation!!.x = translation!!.x / (scaleX / scale!!.x)
        translation!!.y = translation!!.y / (scaleY / scale!!.y)
        scale = PointF(scaleX, scaleY)
    }

    /**
     * Ensures scale and translation are set before any method uses them with !!.
     */
    init {
        reset()
    }
}
