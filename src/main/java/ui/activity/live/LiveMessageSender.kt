/*
 * Fills the countdown message string with the constructor's text and the formatted sub countdown
 * time. It then shows the result as a notice with the flag true.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope
import kr.co.pelvanex.atv.R

class LiveMessageSender(
    private val activity: LiveVideoActivity,
    private val text: String
) {
    suspend operator fun invoke(cc: CoroutineScope) {
        val message = activity.getString(
            R.string.live_countdown_message,
            text,
            activity.formatTimeText(activity.subCountdownMillis)
        )
        activity.viewModel.showNotice(true, message)
    }
}
