/*
 * Exposes an ad-state flow as a Boolean playing flow by wrapping each downstream collector in
 * PlayingFlagCollector.
 */
package ui.activity.vod

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import l9.AdState

class PlayingFlagFlow(private val source: Flow<AdState>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(PlayingFlagCollector(collector))
  }
}
