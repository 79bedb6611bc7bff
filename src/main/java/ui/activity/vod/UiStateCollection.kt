/*
 * Collects the controller's UI states into the activity and suspends while collection runs.
 */
package ui.activity.vod

import se.PlayerController

suspend fun collectUiStates(
  controller: PlayerController,
  activity: VodVideoActivity,
) {
  controller.uiStates().collect(UiStateCollector(activity))
}
