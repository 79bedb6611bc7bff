/*
 * Takes each player state that the view model emits, logs it, and sends info states to
 * onPlayerInfoChanged and fail states to awaitFailState on the activity.
 */
package ui.activity.live

import kotlinx.coroutines.flow.FlowCollector
import log.AppLogger
import viewmodel.PlayerStateCallback

internal class UiStateCollector(
    private val activity: LiveVideoActivity,
) : FlowCollector<PlayerStateCallback> {
    private suspend fun handleUiState(uiState: PlayerStateCallback) {
        AppLogger.log("collectData: uiState $uiState")
        when (uiState) {
            is PlayerStateCallback.PlayerInfoState -> {
                activity.onPlayerInfoChanged(uiState)
            }

            is PlayerStateCallback.PlayerFailState -> {
                // emit runs once per value and in sequence, so the next state is not handled until
                // this call returns.
                activity.awaitFailState(uiState)
            }
        }
    }

    override suspend fun emit(value: PlayerStateCallback) {
        handleUiState(value)
    }
}
