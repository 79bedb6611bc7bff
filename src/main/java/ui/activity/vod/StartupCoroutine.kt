/*
 * Runs prepare, play and load(false) in order, then waits on the activity's terminate observable.
 */
package ui.activity.vod

import player.PlayerController

suspend fun StartupCoroutine(playerController: PlayerController, activity: VodVideoActivity) {
    playerController.prepare()
    playerController.play()
    playerController.load(false)
    playerController.awaitTermination(activity.getTerminateObservable())
}
