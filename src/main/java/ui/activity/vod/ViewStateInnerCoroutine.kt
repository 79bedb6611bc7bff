/*
 * Launches eight child coroutines in the receiver scope so the collectors run at the same time,
 * and cancelling that scope stops them all.
 */
package ui.activity.vod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import player.PlayerController

// Starts one collector coroutine per controller stream.
suspend fun CoroutineScope.collectViewState(
    playerController: PlayerController,
    activity: VodVideoActivity,
) {
    // Each launch returns at once, so this function never waits on a stream, and a suspended
    // collector does not block the others.
    launch { collectControls(playerController, activity) }
    launch { collectSeek(playerController, activity) }
    launch { collectProgress(playerController, activity) }
    launch { collectPlayerStatus(playerController) }
    launch { collectPlaybackState(activity, playerController) }
    launch { collectPlayerEvents(playerController) }
    launch { collectChatEvents(activity, playerController) }
    launch { collectMessages(activity, playerController) }
}
