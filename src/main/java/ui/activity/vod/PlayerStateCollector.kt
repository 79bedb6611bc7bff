/*
 * Handles each player state. It always records the resume position, using 0 when there is no broad
 * info, and passes the state to the activity only once the player is ready.
 */
package ui.activity.vod

import ie.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import se.PlayerState

class PlayerStateCollector(private val activity: VodVideoActivity) : FlowCollector<PlayerState> {
  override suspend fun emit(value: PlayerState) {
    handlePlayerState(value)
  }

  private suspend fun handlePlayerState(d: PlayerState) {
    val resume = d.broadInfo()?.position ?: 0L
    VodVideoActivity.setResumePosition(activity, resume)
    if (d.isPlayerReady()) {
      AppLogger.d("collectData: PlayerState = $d")
      VodVideoActivity.onPlayStateEvent(activity, d)
    }
  }
}
