package kr.co.pelvanex.atv.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spanned
import android.text.style.ImageSpan
import com.bumptech.glide.integration.webp.decoder.WebpDrawable

// Creates the main-thread handler that keeps redrawing the animated WEBP spans of the text view.
internal class WebpRefreshHandlerInitializer(private val textView: AfWebpTextView) : () -> Handler {
    /**
     * Only message code 0 drives the refresh loop; other codes are ignored.
     */
    private fun handleRefreshMessage(owner: AfWebpTextView, msg: Message): Boolean {
        // when our animation refresh times out, check to see if we have other animations playing
        if (msg.what == 0) {
            owner.text?.let {
                (it as? Spanned)?.getSpans(0, it.length, ImageSpan::class.java)?.let { imageSpans ->
                    var found = false
                    imageSpans.forEach {
                        if (it.drawable is WebpDrawable) found = true
                    }

                    // Rescheduling continues only while a WebpDrawable span is still present, so the
                    // loop ends on its own once none remain. The drawables are not restarted here.
                    if (found) {
                        // continue animation
                        owner.invalidate()
                        owner.webpRefreshHandler?.sendEmptyMessageDelayed(0, 200)
                    }
                }
            }
        }

        // the message is not consumed
        return false
    }

    /**
     * Returning false lets Handler.handleMessage run as well, but the base Handler does nothing
     * there.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper(), { message ->
        handleRefreshMessage(textView, message)
    })
}
