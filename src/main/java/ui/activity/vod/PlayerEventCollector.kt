/*
 * Uses collectLatest, so a new player event cancels any handling of the previous event that is
 * still running.
 */
package ui.activity.vod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import player.PlayerController

suspend fun CoroutineScope.collectPlayerEvents(
    playerController: PlayerController,
) {
    playerController.playerEvents().collectLatest(PlayerEventEmitter(playerController)::emit)
}
