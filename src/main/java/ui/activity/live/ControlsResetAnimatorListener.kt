package ui.activity.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import databinding.ContentLiveVideoBinding

import extension.hide
import extension.show

import util.DensityUtil

class ControlsResetAnimatorListener(
    private val content: ContentLiveVideoBinding,
    private val activity: LiveVideoActivity,
    private val animator: ObjectAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        content.controlsOverlay.visibility = View.GONE

        with(activity.requireViewBinding().content) {
            with(chatScroll) {
                scrollTo(0, 0)
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DensityUtil.toPx(174.5f, activity.applicationContext)
                }
            }

            groupControl.show()
            copyrightName.hide()
            copyrightIcon.hide()
        }
        animator.removeListener(this)
    }
}
