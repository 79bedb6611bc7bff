/*
 * It calls the same view-model reconnect as the retry and chat runners.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope

class LiveStatusRefreshRunner(private val activity: LiveVideoActivity) {
    suspend operator fun invoke(cc: CoroutineScope) {
        activity.viewModel.reconnect()
    }
}
