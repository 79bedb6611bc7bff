/*
 * Turns each ad state into a playing flag, true when the state is not paused, and passes it on.
 */
package ui.activity.vod

import kotlinx.coroutines.flow.FlowCollector
import l9.AdState

class PlayingFlagCollector(private val delegate: FlowCollector<Boolean>) :
    FlowCollector<AdState> {
  override suspend fun emit(value: AdState) {
    delegate.emit(!value.isPaused())
  }
}
