/*
 * When the animator finishes, sets the controls overlay to GONE and removes this listener from
 * that animator, so later runs of the same animator no longer hide the overlay.
 */
package ui.activity.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

import databinding.ContentLiveVideoBinding

class HideAnimatorListener(
    private val content: ContentLiveVideoBinding,
    private val animator: ObjectAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        content.controlsOverlay.visibility = View.GONE
        animator.removeListener(this)
    }
}
