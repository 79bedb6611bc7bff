/*
 * Adds the four counts given at construction and shows the sum in the activity's total-count text.
 * The sum is passed through NumberFormatter inside the live total-count format string.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope
import kr.co.pelvanex.atv.R
import util.NumberFormatter

class LiveVideoTotalUpdater(
    private val activity: LiveVideoActivity,
    private val count1: Int,
    private val count2: Int,
    private val count3: Int,
    private val count4: Int
) {
    suspend operator fun invoke(cc: CoroutineScope) {
        // This is plain Int addition, so a sum above Int.MAX_VALUE wraps around.
        var total = count1
        total += count2
        total += count3
        total += count4

        activity.binding.infoLayout.totalCountText.text =
            activity.getString(
                R.string.live_total_count_format,
                NumberFormatter.format(total.toString())
            )
    }
}
