/*
 * Turns playback status updates into channel events and actions. A joined status not yet handled
 * marks the chat as joining, emits Joined with the track time and dispatches loading. Otherwise, a
 * started status not yet handled dispatches the ad-disabled action, or emits Started and
 * dispatches PlayerEnded(true) when a pre-roll ad exists.
 */
package ui.activity.live

import Ee.IChattingFragment

import G8.j_2

import l9.ChannelEvent
import l9.PlaybackStatus
import l9.PlayerAction
import l9.PlayerSettings

import pe.LiveViewModel

class PlaybackStatusCollector<T>(
    private val activity: LiveVideoActivity,
    private val viewModel: LiveViewModel
) : j_2<T> {
    override suspend fun emit(value: T) {
        handleStatus(value as PlaybackStatus)
    }

    suspend fun handleStatus(status: PlaybackStatus) {
        val settings: PlayerSettings.PlayerSettingsBuilder = status.info.settings
        if (status.isJoined && !status.isJoinHandled) {
            val chattingFragment: IChattingFragment? = LiveVideoActivity.getChattingFragment(activity)
            chattingFragment?.setJoining(true)
            viewModel.emitChannelEvent(ChannelEvent.Joined(status.info.settings.trackInfoTime))
            viewModel.dispatch(PlayerAction.PlayerLoading(true))
        } else if (status.isStarted && !status.isStartHandled) {
            if (settings.isAdDisabled) {
                viewModel.dispatch(LiveVideoActivity.getViewModel(activity).createAction(true, adDisabled = true))
            } else if (settings.hasPrerollAd) {
                viewModel.emitChannelEvent(ChannelEvent.Started(settings))
                viewModel.dispatch(PlayerAction.PlayerEnded(true))
            }
        }
    }
}
