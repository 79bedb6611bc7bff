/*
 * Shows the retry dialog for a channel request until it is closed. A Boolean state starts false,
 * and while it stays false a Scaffold wraps RetryErrorContent. Once RetryErrorContent sets the
 * state true through setVisible, this content renders nothing.
 */
package ui.activity.live

import androidx.compose.runtime.A_2
import androidx.compose.runtime.D_2
import androidx.compose.runtime.X0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.s_2

import r0.e_2

import sa.ScaffoldHelper

class EmptyStateContent(
    private val activity: LiveVideoActivity
) : (A_2, Int) -> Unit {
    override fun invoke(composer: A_2, changed: Int) {
        renderContent(composer, changed)
    }

    @n_2
    @s_2(applier = "androidx.compose.ui.UiComposable")
    fun renderContent(composer: A_2, changed: Int) {
        if ((changed and 3) == 2 && composer.w()) {
            composer.l0()
            return
        }

        if (D_2.h0()) {
            D_2.u0(1660809917, changed, -1, "ui.activity.live.LiveVideoActivity.collectData.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveVideoActivity.kt:1256)")
        }

        // Becomes true once the retry dialog was closed
        composer.z0(593662819)
        var rememberedState = composer.X()
        if (rememberedState === A_2.a.a()) {
            rememberedState = p2_2.l(false, null, 2, null)
            composer.L(rememberedState)
        }
        val state = rememberedState as X0_2<Boolean>
        composer.r0()
        // Despite the name, isVisible returning true means the dialog is hidden. Only
        // RetryErrorContent's callbacks set it, always to true, and nothing here sets it back.
        if (!isVisible(state)) {
            ScaffoldHelper.Scaffold(
                false, false,
                e_2.e(-341211283, true, RetryErrorContent(activity, state), composer, 54) as (A_2, Int) -> Unit,
                composer, 384, 3
            )
        }

        if (D_2.h0()) {
            D_2.t0()
        }
    }

    companion object {
        /**
         * This is public because RetryErrorContent's callbacks write the flag through it.
         */
        fun setVisible(state: X0_2<Boolean>, visible: Boolean) {
            state.setValue(visible)
        }

        private fun isVisible(state: X0_2<Boolean>): Boolean {
            return state.getValue()
        }
    }
}
