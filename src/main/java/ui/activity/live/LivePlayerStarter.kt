/*
 * When invoked, it only asks the activity's view model to start the player.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope

class LivePlayerStarter(private val activity: LiveVideoActivity) {
    suspend operator fun invoke(cc: CoroutineScope) {
        activity.viewModel.startPlayer()
    }
}
