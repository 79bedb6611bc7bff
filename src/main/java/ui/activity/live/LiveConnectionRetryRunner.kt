/*
 * When invoked, it asks the activity's view model to reconnect and nothing more.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope

class LiveConnectionRetryRunner(private val activity: LiveVideoActivity) {
    suspend operator fun invoke(cc: CoroutineScope) {
        activity.viewModel.reconnect()
    }
}
