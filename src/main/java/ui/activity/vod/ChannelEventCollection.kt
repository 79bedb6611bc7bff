/*
 * Collects channel events into the activity and passes the controller along for state reads and
 * dispatches.
 */
package ui.activity.vod

import se.PlayerController

suspend fun collectChannelEvents(
  controller: PlayerController,
  activity: VodVideoActivity,
) {
  controller.channelEvents().collect(ChannelEventCollector(activity, controller))
}
