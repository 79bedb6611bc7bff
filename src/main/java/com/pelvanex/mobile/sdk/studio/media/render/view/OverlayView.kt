/*
 * Abstract FrameLayout base for overlay views, where each subclass names its kind through type.
 */
package com.pelvanex.mobile.sdk.studio.media.render.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class OverlayView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    )

    abstract val type: Type

    /**
     * Sealed with object cases only, so a when over Type is exhaustive and cases compare by
     * identity.
     */
    sealed class Type {
        object Common : Type()
        object Gif : Type()
        object ExternalUrl : Type()
    }
}
