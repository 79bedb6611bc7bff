/*
 * Collects the controller's player states into the activity and suspends while collection runs.
 */
package ui.activity.vod

import se.PlayerController

suspend fun collectPlayerStates(
  controller: PlayerController,
  activity: VodVideoActivity,
) {
  controller.playerStates().collect(PlayerStateCollector(activity))
}
