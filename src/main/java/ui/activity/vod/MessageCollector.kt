/*
 * Collects the controller's message strings into a MessageEmitter, which displays each one on the
 * activity.
 */
package ui.activity.vod

import kotlinx.coroutines.CoroutineScope
import player.PlayerController

suspend fun CoroutineScope.collectMessages(
    activity: VodVideoActivity,
    playerController: PlayerController,
) {
    playerController.messages().collect(MessageEmitter(activity))
}
