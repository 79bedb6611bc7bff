/*
 * Hides the Lottie view by setting it GONE whenever its animator pauses; resuming does nothing, so
 * the view stays hidden.
 */
package ui.activity.vod

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class PauseHideListener(private val view: LottieAnimationView) : Animator.AnimatorPauseListener {

    override fun onAnimationPause(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationResume(animation: Animator) {
        // nothing
    }

}
