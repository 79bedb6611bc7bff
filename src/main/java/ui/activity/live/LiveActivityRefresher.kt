/*
 * When invoked, it only asks the activity to refresh its screen.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope

class LiveActivityRefresher(private val activity: LiveVideoActivity) {
    suspend operator fun invoke(cc: CoroutineScope) {
        activity.refreshScreen()
    }
}
