/*
 * Asks the view model to show the live loading message text.
 */
package ui.activity.live

import kr.co.pelvanex.atv.R

internal suspend fun LiveVideoActivity.showLoadingMessage() {
    viewModel.showMessage(true, getString(R.string.live_message))
}
