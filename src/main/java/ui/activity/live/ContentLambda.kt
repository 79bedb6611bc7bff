/*
 * Composable content for the live dialog. It draws a full-size black Spacer, then a ConfirmDialog
 * whose texts come from string resources. Two of the callbacks change the player's recommend
 * visibility and pass a code to updateState together with the shared MutableState. The third
 * callback does nothing.
 */
package ui.activity.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import component.ButtonState
import composable.ConfirmDialog
import kr.co.pelvanex.atv.R

internal class ContentLambda(
    private val activity: LiveVideoActivity,
    private val state: MutableState<Int>,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        Spacer(modifier = Modifier.fillMaxSize().background(color = Color.Black))
        val content = activity.getString(R.string.live_dialog_content)
        val buttonText = activity.getString(R.string.live_dialog_confirm)
        val buttonText2 = activity.getString(R.string.live_dialog_button)
        val buttonText3 = activity.getString(R.string.live_dialog_extra_button)
        // All three flags are false, so the buttons get the non-primary, unfocused, icon-free
        // state.
        val buttonState = ButtonState(isPrimary = false, isFocus = false, showIcon = false)
        // The click handlers are cached for as long as the activity instance stays the same.
        val function0 = remember(activity) { { onConfirmClick(activity, state) } }
        val function1 = remember(activity) { { onCancelClick(activity, state) } }
        // remember has no key here, so the same no-op lambda is kept across every recomposition.
        val function2 = remember { { doNothing() } }
        // The arguments are positional, so their order must match ConfirmDialog's parameter list.
        // null fills the seventh slot.
        ConfirmDialog(buttonText, function0, content, false, buttonState, function1, null, buttonText2, buttonText3, function2)
    }

    /**
     * Shows recommendations on the player, then passes 3 to updateState.
     */
    fun onConfirmClick(activity: LiveVideoActivity, state: MutableState<Int>) {
        activity.player.setRecommendVisible(true)
        updateState(state, 3)
    }

    /**
     * Hides recommendations on the player, then passes 2 to updateState.
     */
    fun onCancelClick(activity: LiveVideoActivity, state: MutableState<Int>) {
        activity.player.setRecommendVisible(false)
        updateState(state, 2)
    }

    private fun doNothing() {}
}
