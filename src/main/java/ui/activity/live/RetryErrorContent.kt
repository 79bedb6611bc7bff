/*
 * Draws the retry error screen that EmptyStateContent shows while its Boolean state is false. A
 * layout call fills the area first, then ErrorDialogs.RetryDialog shows the retry message. The
 * retry and dismiss callbacks both set that state to true through EmptyStateContent.setVisible,
 * which stops EmptyStateContent from rendering this content. Retry also clears the player's error
 * state first.
 */
package ui.activity.live

import B1.i_2

import androidx.compose.foundation.l_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.runtime.A_2
import androidx.compose.runtime.D_2
import androidx.compose.runtime.X0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.graphics.E0_2
import androidx.compose.ui.u_2

import ea.ErrorDialogs

import kr.co.pelvanex.atv.R

/**
 * EmptyStateContent creates state, and this class only ever writes true to it.
 */
class RetryErrorContent(
    private val activity: LiveVideoActivity,
    private val state: X0_2<Boolean>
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
            D_2.u0(-341211283, changed, -1, "ui.activity.live.LiveVideoActivity.collectData.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveVideoActivity.kt:1260)")
        }

        androidx.compose.foundation.layout.l_2.a(
            l_2.d(e1_2.f(u_2.l0, 0f, 1, null), E0_2.b.a(), null, 2, null),
            composer,
            6
        )

        // The message is read from resources on each call, so it follows the current locale.
        val retryText = activity.getString(R.string.live_retry_message)
        val dialogProperties = i_2(false, false, false)

        composer.z0(-1268498884)
        // The retry callback captures activity and is rebuilt when composer.Z(activity) is true.
        // The dismiss callback below captures only state, so it has no such test.
        val retryKeysChanged = composer.Z(activity)
        var retryCallback = composer.X()
        if (retryKeysChanged || retryCallback === A_2.a.a()) {
            retryCallback = { onRetryClick(activity, state) }
            composer.L(retryCallback)
        }
        composer.r0()
        composer.z0(-1268489602)
        var dismissCallback = composer.X()
        if (dismissCallback === A_2.a.a()) {
            dismissCallback = { onDismissClick(state) }
            composer.L(dismissCallback)
        }
        composer.r0()

        ErrorDialogs.RetryDialog(
            retryText,
            retryCallback as () -> Unit,
            dialogProperties,
            null,
            null,
            null,
            dismissCallback as () -> Unit,
            composer,
            1573248,
            56
        )

        if (D_2.h0()) {
            D_2.t0()
        }
    }

    companion object {
        private fun onRetryClick(activity: LiveVideoActivity, state: X0_2<Boolean>) {
            // The player's error state is cleared before the flag is set, so the dialog goes away
            // only after the player has left its error state.
            LiveVideoActivity.getPlayer(activity).setErrorState(false)
            EmptyStateContent.setVisible(state, true)
        }

        private fun onDismissClick(state: X0_2<Boolean>) {
            // Dismiss removes the dialog without calling setErrorState on the player.
            EmptyStateContent.setVisible(state, true)
        }
    }
}
