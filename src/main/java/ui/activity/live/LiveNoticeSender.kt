/*
 * Fills the countdown notice string with the activity's formatted main countdown time. It then
 * shows the result through the view model with the flag true.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope
import kr.co.pelvanex.atv.R

class LiveNoticeSender(private val activity: LiveVideoActivity) {
    suspend operator fun invoke(cc: CoroutineScope) {
        val message = activity.getString(
            R.string.live_countdown_notice,
            activity.formatTimeText(activity.mainCountdownMillis)
        )
        activity.viewModel.showNotice(true, message)
    }
}
