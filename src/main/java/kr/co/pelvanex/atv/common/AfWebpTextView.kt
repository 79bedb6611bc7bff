package kr.co.pelvanex.atv.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable

/**
 * TextView with support for animated WEBP images.
 */
class AfWebpTextView(context: Context?, attrs: AttributeSet?) : TextView(context, attrs) {
    /**
     * Created on first access. Its messages are delivered on the main looper.
     */
    private val webpRefreshHandlerLazy: Handler by lazy(WebpRefreshHandlerInitializer(this))

    private var stripSoftHyphens = false

    /** Starts any animated WEBP drawables that are in this TextView. */
    private fun startWebpAnimations() {
        val text = this.text
        if (text is Spanned) {
            val imageSpans = text.getSpans(0, text.length, ImageSpan::class.java)
            var found = false
            imageSpans.forEach {
                (it.drawable as? WebpDrawable)?.let {
                    // The callback is this view, so each frame's invalidation reaches
                    // invalidateDrawable below.
                    it.callback = this // whenever our drawable tries to invalidate itself we do the same so we can tell to redraw
                    it.start() // start the animation
                    found = true
                }
            }
            // if we've found an animated drawable lets figure out when to next draw the frame
            if (found)
                // The first refresh comes after 500 ms. Later refreshes are rescheduled every 200
                // ms by WebpRefreshHandlerInitializer.
                webpRefreshHandler.sendEmptyMessageDelayed(0, 500)
        }
    }

    internal val webpRefreshHandler: Handler
        get() = webpRefreshHandlerLazy

    override fun invalidateDrawable(drawable: Drawable) {
        // Any drawable's invalidation redraws the whole view, not just that drawable's bounds.
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending refresh messages are dropped, so the redraw loop stops once the view is
        // detached. This creates the handler if it did not exist yet.
        webpRefreshHandler.removeCallbacksAndMessages(null)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Starts animations for any WEBPs in the updated text.
        startWebpAnimations()
    }

    override fun setText(text: CharSequence, type: BufferType) {
        if (stripSoftHyphens) {
            var stringText = text.toString()
            var didCut = false
            // Characters are dropped from the end until no soft hyphen remains, which leaves only
            // the text before the first one. The result is a plain String, so any spans are lost.
            while (stringText.contains("\u00ad")) {
                stringText = stringText.dropLast(1)
                didCut = true
            }

            if (didCut) {
                super.setText(stringText, type)
                return
            }
        }
        super.setText(text, type)
    }

    companion object
}
