/*
 * Collects the controller's player status stream into a PlayerStatusEmitter, suspending until that
 * stream completes.
 */
package ui.activity.vod

import kotlinx.coroutines.CoroutineScope
import player.PlayerController

suspend fun CoroutineScope.collectPlayerStatus(
    playerController: PlayerController,
) {
    playerController.playerStatus().collect(PlayerStatusEmitter(playerController))
}
