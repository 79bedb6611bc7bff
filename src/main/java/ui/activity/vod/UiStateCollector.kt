/*
 * Receives each UI state from a flow and hands it to the matching activity handler: control-icon
 * states update the icons and VOD-info states go to the info handler.
 */
package ui.activity.vod

import kotlinx.coroutines.flow.FlowCollector
import se.UiState

class UiStateCollector(private val activity: VodVideoActivity) : FlowCollector<UiState> {
  override suspend fun emit(value: UiState) {
    handleUiState(value)
  }

  private suspend fun handleUiState(f: UiState) {
    when (f) {
      is UiState.ControlIcons -> VodVideoActivity.updateControlIconsEvent(activity, f)
      is UiState.VodInfo -> VodVideoActivity.handleVodInfoEvent(activity, f)
    }
  }
}
