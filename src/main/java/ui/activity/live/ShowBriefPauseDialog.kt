/*
 * Waits for the given delay, then dismisses the brief-pause dialog if it is still attached and
 * restarts playback with the defaults.
 */
package ui.activity.live

import androidx.fragment.app.DialogFragment
import dialog.LiveBriefPauseDialogFragment
import kotlinx.coroutines.delay
import util.FragmentHelper

internal suspend fun LiveVideoActivity.showBriefPauseDialog(delayMillis: Int) {
    delay(delayMillis.toLong())
    // Only a fragment with this tag that is also a LiveBriefPauseDialogFragment is dismissed.
    // Otherwise nothing happens.
    supportFragmentManager.findFragmentByTag("LiveBriefPauseDialogFragment")
        ?.takeIf { it is LiveBriefPauseDialogFragment }
        ?.let {
            FragmentHelper.dismissDialog(it as DialogFragment, true)
            startPlaybackWithDefaults()
        }
}
