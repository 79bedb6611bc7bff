/*
 * Keeps a quad's scale and translation as percentages of the output and turns them into vertex
 * coordinates. reset() sets scale to 100×100 and translation to 0×0, and init calls it, so every
 * later !! read finds non-null points. Callers set scale first, then pick a preset through
 * translate(to), because each preset reads the current scale. getTransformedVertices() then
 * applies both to the fixed unit quad, and scale() adjusts the stored translation for the change
 * in scale before replacing it.
 */
package com.pelvanex.mobile.sdk.studio.media.gles

import android.graphics.PointF
import util.AppLog

class MultiCameraSprite {
    /**
     * Presets for translate(to); the LOGO_* entries start from the far corner and move further in
     * by fixed extra amounts.
     */
    enum class TranslateTo {
        CENTER, LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        LOGO_POSITION, LOGO_POSITION_FULL, LOGO_POSITION_FULL_LAND
    }

    // Geometric variables
    var scale: PointF? = null
        private set
    /**
     * Percent offset; translate() mutates this object in place rather than replacing it.
     */
    var translation: PointF? = null
        private set

    // Mesh vertex data
    private val squareVertexDataSprite = floatArrayOf(
            // X, Y
            0f, 1f,
            0f, 0f,
            1f, 1f,
            1f, 0f
    )

    fun translate(x: Float, y: Float) {
        translation!!.x = x
        translation!!.y = y
    }

    /**
     * A null argument leaves translation unchanged. Example: with scale 40×40, BOTTOM_LEFT gives
     * translation 0×60.
     */
    fun translate(to: TranslateTo?) {
        when (to) {
            TranslateTo.CENTER -> {
                translation!!.x = 50f - scale!!.x / 2
                translation!!.y = 50f - scale!!.y / 2
            }
            TranslateTo.LEFT -> {
                translation!!.x = 50f - scale!!.x / 2
                translation!!.y = 100f - scale!!.y
            }
            TranslateTo.RIGHT -> {
                translation!!.x = 50f - scale!!.x / 2
                translation!!.y = 0f
            }
            TranslateTo.BOTTOM -> {
                translation!!.x = 0f
                translation!!.y = 50f - scale!!.y / 2
            }
            TranslateTo.TOP -> {
                translation!!.x = 100f - scale!!.x
                translation!!.y = 50f - scale!!.y / 2
            }
            TranslateTo.BOTTOM_RIGHT -> {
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
            TranslateTo.TOP_LEFT -> {
                AppLog.log("sprite", "scale.x = " + scale!!.x + " scale.y" + scale!!.y)
                translation!!.x = 100f - scale!!.x
                translation!!.y = 100f - scale!!.y
            }
            TranslateTo.LOGO_POSITION -> {
                translation!!.x = 100f - scale!!.x - 3
                translation!!.y = 100f - scale!!.y - 2
            }
            TranslateTo.LOGO_POSITION_FULL -> {
                translation!!.x = 100f - scale!!.x - 12
                translation!!.y = 100f - scale!!.y - 6
            }
            TranslateTo.LOGO_POSITION_FULL_LAND -> {
                translation!!.x = 100f - scale!!.x - 3
                translation!!.y = 100f - scale!!.y - 10
            }
            else -> {}
        }
    }

    // Applies the scale and translation (in percent) to the quad vertices
    fun getTransformedVertices(): FloatArray {
        // The unit quad is read as four X,Y pairs, and fresh PointF copies keep the stored array
        // unchanged across calls.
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
        // Dividing by scale/100 stretches the quad inversely: with scale 50, vertex (0,1) becomes
        // (0,2).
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
        // The offset is translation divided by scale, negated; translation 25 with scale 50 gives
        // -0.5, moving (0,2) to (-0.5,1.5).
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
     * Reads the old scale, so the translation update has to happen before scale is replaced.
     */
    fun scale(scaleX: Float, scaleY: Float) {
        // Translation is divided by the new/old ratio: going from scale 100 to 50, a translation
        // of 20 becomes 20/(50/100) = 40.
        translation!!.x = translation!!.x / (scaleX / scale!!.x)
        translation!!.y = translation!!.y / (scaleY / scale!!.y)
        scale = PointF(scaleX, scaleY)
    }

    init {
        reset()
    }
}
