/*
 * Shows the countdown message, filled with hideCountdownMillis divided by 1000. For example, 3000
 * gives 3.
 */
package ui.activity.live

import kr.co.pelvanex.atv.R

internal suspend fun LiveVideoActivity.showCountdownMessage() {
    viewModel.showMessage(
        true,
        getString(
            R.string.live_countdown_message,
            hideCountdownMillis / 1000,
        ),
    )
}
