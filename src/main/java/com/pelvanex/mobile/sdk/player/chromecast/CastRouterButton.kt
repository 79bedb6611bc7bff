/*
 * A MediaRouteButton whose route dialog can be vetoed. When a listener is set, its showDialog
 * answer decides whether the standard Cast dialog opens; without one, the button behaves like its
 * parent.
 */
package com.pelvanex.mobile.sdk.player.chromecast

import android.content.Context
import android.util.AttributeSet
import androidx.mediarouter.app.MediaRouteButton

class CastRouterButton : MediaRouteButton {

    private var clickListener : CastButtonClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun setClickListener(listener: CastButtonClickListener) {
        clickListener = listener
    }

    /**
     * Returns false without opening anything when the listener declines.
     */
    override fun showDialog(): Boolean {
        return if (clickListener != null) {
            if (clickListener!!.showDialog()) {
                super.showDialog()
            } else {
                false
            }
        } else {
            super.showDialog()
        }
    }

    interface CastButtonClickListener {
        fun showDialog() : Boolean
    }
}
