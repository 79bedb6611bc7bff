/*
 * An animation listener that waits for an animation to end and then puts the layout params it was
 * given back onto the binding's player view. Start and repeat events do nothing.
 */
package ui.activity.live

import android.view.ViewGroup
import android.view.animation.Animation
import databinding.ActivityLiveVideoBinding

internal class LayoutRestoreListener(
    private val binding: ActivityLiveVideoBinding,
    private val params: ViewGroup.LayoutParams,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        binding.playerView.layoutParams = params
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
