/*
 * Passes every ChatEvent from the controller to a ChatEventEmitter for the given activity until
 * the stream completes.
 */
package ui.activity.vod

import kotlinx.coroutines.CoroutineScope
import player.PlayerController

suspend fun CoroutineScope.collectChatEvents(
    activity: VodVideoActivity,
    playerController: PlayerController,
) {
    playerController.chatEvents().collect(ChatEventEmitter(activity))
}
