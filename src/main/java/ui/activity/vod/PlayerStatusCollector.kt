/*
 * Maps ad states to controller commands. A pause not yet handled sends Reset and dispatches Stop,
 * and a ready ad not yet shown sends Show with its request info and dispatches Pause. The pause
 * branch wins when both hold.
 */
package ui.activity.vod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import l9.AdState
import l9.ChannelEvent
import l9.PlayerAction
import se.PlayerController

class PlayerStatusCollector(private val controller: PlayerController) : FlowCollector<AdState> {
  override suspend fun emit(value: AdState) {
    handlePlayerStatus(value)
  }

  private suspend fun handlePlayerStatus(d: AdState) {
    // The request info is read on every emission, even when neither branch runs.
    val info = d.info().request()
    if (d.isPaused() && !d.isPauseHandled()) {
      controller.sendEvent(ChannelEvent.Reset())
      controller.dispatch(PlayerAction.Stop(true))
    } else if (d.isReady() && !d.isShown()) {
      controller.sendEvent(ChannelEvent.Show(info))
      controller.dispatch(PlayerAction.Pause(true))
    }
  }
}

// Collects the controller's player status stream into a PlayerStatusCollector, suspending until
// that stream completes.
suspend fun CoroutineScope.collectPlayerStatus(
  playerController: PlayerController,
) {
  playerController.playerStatus().collect(PlayerStatusCollector(playerController))
}
