/*
 * Reacts to channel events by moving the screen between the compose overlay and the player.
 * Started puts LiveVideoContent into the compose view, over a player container that is visible but
 * not focusable. ChannelRequest puts EmptyStateContent there. Joined hides the overlay, unmutes,
 * clears the ad flag, gives focus to the player container and binds its key and click listeners.
 */
package ui.activity.live

import android.view.View

import Ee.IChattingFragment

import G8.j_2

import androidx.compose.runtime.A_2

import com.pelvanex.mobile.sdk.player.live.input.LiveCommand

import l9.ChannelEvent
import l9.PlayerSettings

import pe.LiveViewModel

import r0.e_2

class PlaybackStateCollector<T>(
    private val activity: LiveVideoActivity,
    private val viewModel: LiveViewModel
) : j_2<T> {
    /**
     * The unchecked cast means any value that is not a ChannelEvent throws ClassCastException
     * here. Event kinds other than the three below are ignored.
     */
    override suspend fun emit(value: T) {
        handleState(value as ChannelEvent)
    }

    suspend fun handleState(event: ChannelEvent) {
        when (event) {
            is ChannelEvent.Joined -> {
                // The overlay is made unfocusable and gone before the player container asks for
                // focus, so the overlay no longer holds it.
                LiveVideoActivity.getBinding(activity).composeView.isFocusable = false
                LiveVideoActivity.getBinding(activity).composeView.visibility = View.GONE
                LiveVideoActivity.getPlayer(activity).sendCommand(LiveCommand.Mute(false))
                LiveVideoActivity.getPlayer(activity).setAdPlaying(false)
                LiveVideoActivity.getBinding(activity).playerContainer.isFocusable = true
                LiveVideoActivity.getBinding(activity).playerContainer.requestFocus()
                val chattingFragment: IChattingFragment? = LiveVideoActivity.getChattingFragment(activity)
                chattingFragment?.onJoined()
                LiveVideoActivity.bindKeyListenersAction(activity)
                LiveVideoActivity.bindClickListenersAction(activity)
                // The pause dialog needs both a started activity and a positive track time, so a
                // trackInfoTime of 0 skips it.
                if (LiveVideoActivity.isStartedState(activity) && event.trackInfoTime > 0) {
                    LiveVideoActivity.showPauseDialog(activity, event.trackInfoTime)
                }
            }
            is ChannelEvent.Started -> {
                activity.hideLoading()
                val settings: PlayerSettings.PlayerSettingsBuilder = event.info.settings
                LiveVideoActivity.getBinding(activity).playerContainer.visibility = View.VISIBLE
                LiveVideoActivity.getBinding(activity).playerContainer.isFocusable = false
                LiveVideoActivity.getBinding(activity).composeView.visibility = View.VISIBLE
                // setContent replaces what the compose view showed, so a Started event swaps out
                // EmptyStateContent if it was there.
                LiveVideoActivity.getBinding(activity).composeView.setContent(
                    e_2.c(597621308, true, LiveVideoContent(activity, settings, viewModel, event)) as (A_2, Int) -> Unit
                )
            }
            is ChannelEvent.ChannelRequest -> {
                LiveVideoActivity.getBinding(activity).composeView.visibility = View.VISIBLE
                LiveVideoActivity.getBinding(activity).composeView.setContent(
                    e_2.c(1660809917, true, EmptyStateContent(activity)) as (A_2, Int) -> Unit
                )
            }
        }
    }
}
