/*
 * Like the retry runner, it only calls reconnect on the activity's view model.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope

class LiveChatReconnectRunner(private val activity: LiveVideoActivity) {
    suspend operator fun invoke(cc: CoroutineScope) {
        activity.viewModel.reconnect()
    }
}
