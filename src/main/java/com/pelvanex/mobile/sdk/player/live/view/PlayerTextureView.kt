/*
 * A TextureView subclass that passes all four standard view constructors through to TextureView,
 * so it can be built in code or inflated from XML with or without a default style. onMeasure is
 * made public but still measures exactly as the parent does.
 */
package com.pelvanex.mobile.sdk.player.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class PlayerTextureView : TextureView {
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        context,
        attrs
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    public override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec
        )
    }
}
