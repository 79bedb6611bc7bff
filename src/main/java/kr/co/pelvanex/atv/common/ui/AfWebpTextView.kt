/*
 * Plays animated WebP images held in ImageSpans inside the text. On every text change,
 * startAnimatedDrawables starts each animated drawable, registers this view as its callback and
 * schedules a message on the main looper. The handler redraws the view and re-posts itself every
 * 200 ms for as long as the current text still holds an animated drawable. Detaching from the
 * window drops any pending redraw messages, and setText can strip trailing soft hyphens before the
 * text reaches the base class.
 */
package kr.co.pelvanex.atv.common.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import webp.AnimatedWebpDrawable

/**
 * animated webp 파일을 TextView 내에서 재생시켜주는 뷰.
 */
class AfWebpTextView : ExcludePaddingTextView, Drawable.Callback {

    companion object {
        /**
         * STATE_OFF (0) is both the refresh message code and, together with STATE_ON, a span index
         * bound in the handler.
         */
        const val STATE_ON = 1
        const val STATE_OFF = 0
        const val SOFT_HYPHEN = "\u00ad"

        private fun createWebpRefreshHandler(view: AfWebpTextView): Handler {
            // The handler runs on the main looper, so invalidate is always called on the UI thread
            // whichever thread posted the message.
            return Handler(Looper.getMainLooper()) { message ->
                handleWebpRefreshMessage(view, message)
            }
        }

        private fun handleWebpRefreshMessage(view: AfWebpTextView, msg: Message): Boolean {
            val text = view.text
            // Any other message code, or text that is not Spanned, ends the loop without
            // re-posting.
            if (msg.what != STATE_OFF || text !is Spanned) {
                return false
            }

            // Spans are looked up from index 0 to length, the same range
            // startAnimatedDrawables uses.
            val iterator = text.getSpans(STATE_OFF, text.length, ImageSpan::class.java).iterator()
            var hasAnimationDrawData = false
            while (iterator.hasNext()) {
                if (iterator.next().drawable is AnimatedWebpDrawable) {
                    hasAnimationDrawData = true
                }
            }

            // The loop goes on only while the current text still contains an animated drawable.
            // Once the text is replaced by one without any, nothing is re-posted and the refresh
            // stops.
            if (hasAnimationDrawData) {
                view.invalidate()
                view.webpRefreshHandler.sendEmptyMessageDelayed(STATE_OFF, 200)
            }

            return false
        }
    }

    /**
     * Text 끝의 Soft Hyphen 문자 제거 여부.
     */
    var stripSoftHyphens: Boolean = false

    /**
     * Kept as a Lazy, so the handler and its link to this view are created only the first time a
     * refresh is scheduled or cancelled.
     */
    private val webpRefreshHandlerLazy = lazy {
        createWebpRefreshHandler(this)
    }

    private val webpRefreshHandler by webpRefreshHandlerLazy

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Text 에 포함된 Animated Drawable 들의 Animation 을 실행.
     */
    fun startAnimatedDrawables() {
        val text = text

        if (text is Spanned) {
            val images = text.getSpans(0, text.length, ImageSpan::class.java)
            var hasAnimationDrawData = false
            for (span in images) {
                (span.drawable as? AnimatedWebpDrawable)?.apply {
                    hasAnimationDrawData = true
                    // Registering the view as the callback routes each frame's invalidation to
                    // invalidateDrawable below, which redraws the whole view.
                    callback = this@AfWebpTextView
                    start()
                }
            }

            if (hasAnimationDrawData) {
                // The first refresh waits 500 ms, and later ones repeat every 200 ms from the
                // handler.
                webpRefreshHandler.sendEmptyMessageDelayed(STATE_OFF, 500)
            }
        }
    }

    override fun invalidateDrawable(drawable: Drawable) {
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every pending refresh so the loop does not keep redrawing a detached view. If no
        // refresh was ever scheduled, this first creates the handler.
        webpRefreshHandler.removeCallbacksAndMessages(null)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Every text change rescans the text, so newly set spans start animating without a
        // separate call.
        startAnimatedDrawables()
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // 맨 끝의 Soft Hyphens 문자를 지워주는 작업.
        if (stripSoftHyphens) {
            var str = text.toString()
            var isStripped = false
            // Removes every trailing soft hyphen, not just one: "abc" followed by two soft hyphens
            // becomes "abc". Hyphens in the middle of the text are kept.
            while (str.endsWith(SOFT_HYPHEN)) {
                str = str.substring(0, str.length - 1)
                isStripped = true
            }
            // Only a stripped result is passed on as a plain String. Otherwise the original
            // CharSequence, spans included, reaches the base class untouched.
            if (isStripped) {
                super.setText(str, type)
            } else {
                super.setText(text, type)
            }
        } else {
            super.setText(text, type)
        }
    }
}
