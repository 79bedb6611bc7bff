/*
 * Hands blocked or hidden playback to the activity, then records the current time in
 * bufferingDuration. Because of the zero check, only the first such time is kept.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope

class LiveVideoStartTimeUpdater(private val activity: LiveVideoActivity) {
    suspend operator fun invoke(cc: CoroutineScope) {
        if (activity.viewModel.isPlaybackBlocked() || !activity.viewModel.isPlaybackVisible()) {
            activity.handleHiddenPlayback()
        }

        if (activity.bufferingDuration == 0L) {
            activity.bufferingDuration = System.currentTimeMillis()
        }
    }
}
