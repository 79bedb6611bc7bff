/*
 * Feeds every PlaybackState from the controller into a PlaybackStateEmitter bound to the activity,
 * until the stream ends.
 */
package ui.activity.vod

import kotlinx.coroutines.CoroutineScope
import player.PlayerController

suspend fun CoroutineScope.collectPlaybackState(
    activity: VodVideoActivity,
    playerController: PlayerController,
) {
    playerController.playbackState().collect(PlaybackStateEmitter(activity, playerController))
}
