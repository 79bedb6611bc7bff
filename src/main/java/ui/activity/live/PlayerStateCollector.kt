/*
 * Logs every player state and, when a state needs a wait, suspends in the activity's
 * awaitPlayState, so the next state isn't received until that returns.
 */
package ui.activity.live

import ie.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import pe.PlayStateInfo

class PlayerStateCollector(
    private val activity: LiveVideoActivity
) : FlowCollector<PlayStateInfo> {

    override suspend fun emit(value: PlayStateInfo) {
        emitPlayerStateLogic(value)
    }

    private suspend fun emitPlayerStateLogic(state: PlayStateInfo) {
        AppLogger.log("collectData: playerState $state")
        
        if (state.needsWait()) {
            activity.awaitPlayState(state)
        }
    }
}
