/*
 * Turns each PlaybackState from the controller into activity actions. Loaded rebuilds the player
 * and gives it the new URL and source. Buffering either stops playback or closes the player. Ended
 * either shows the end-of-playback UI or pushes the seek position forward.
 */
package ui.activity.vod

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import player.PlaybackState
import player.PlayerController

class PlaybackStateEmitter(
    private val activity: VodVideoActivity,
    private val playerController: PlayerController,
) : FlowCollector<PlaybackState> {

    private suspend fun handleState(state: PlaybackState) {
        when (state) {
            is PlaybackState.Loaded -> {
                AppLogger.log("collectData : Url = ${state.url}")
                // The old player is released before a new one is set up, so the URL and source
                // below go to the fresh playerManager.
                activity.releasePlayerEvent()
                activity.setupPlayerFromEvent()
                val m = activity.playerManager
                m.setUrl(state.url)
                m.setSource(activity.viewModelOf.buildSource(state.option))
            }

            is PlaybackState.Buffering -> {
                // The first matching branch wins. An ended buffer only stops playback. Otherwise a
                // paused or not-ready view model closes the player, and any other case does
                // nothing.
                when {
                    state.isEnded -> playerController.setPlaying(false)
                    activity.viewModelOf.isPaused || !activity.viewModelOf.isReady -> activity.finishVodPlayer()
                }
            }

            is PlaybackState.Ended -> {
                when {
                    state.isEnded -> {
                        // Seek and progress updates are cancelled first, so nothing moves the seek
                        // bar while the end state is shown.
                        activity.cancelSeekSubscriptionEvent()
                        activity.cancelProgressUpdatesEvent()
                        activity.binding.playbackOverlay.isVisible = false
                        activity.onPlaybackFinished()
                        activity.showControllerEvent(duration = -1, isForce = true)
                        activity.showAutoNextEvent()
                        playerController.setProgress(activity.currentPosition)
                        val m = activity.playerManager
                        // Integer division by 1000 truncates, so a position of 65432 is logged as
                        // 65.
                        activity.logActionStatic("end", (m.position() / 1000).toString())
                    }

                    else -> {
                        // When the state is not really ended, the seek bar is advanced by 2. Its
                        // progress is read again after seekToEvent, so v reflects any change that
                        // call made. The player's actual position is then synced to the view
                        // model.
                        activity.seekToEvent(activity.binding.controller.seekBar.progress + 2)
                        val v = activity.binding.controller.seekBar.progress.toLong()
                        activity.viewModelOf.seekTo(v)
                        val m = activity.playerManager
                        val p = m.position()
                        activity.viewModelOf.syncPosition(p.toLong(), true)
                    }
                }
            }
        }
    }

    override suspend fun emit(value: PlaybackState) {
        handleState(value)
    }
}
