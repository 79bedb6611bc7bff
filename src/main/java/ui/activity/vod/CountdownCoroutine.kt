/*
 * Counts the shared counter down once per second, showing each new value, then plays the next
 * item.
 */
package ui.activity.vod

import databinding.VodVideoBinding
import kr.co.pelvanex.atv.R
import kotlin.jvm.internal.Ref

suspend fun countdownCoroutine(
    i: Ref.IntRef,
    vodVideoBinding: VodVideoBinding,
    vodVideoActivity: VodVideoActivity
) {
    // Starting at 3, it shows 2, 1 and 0 at one-second steps, then plays next; a start of zero or
    // less plays next immediately.
    if (i.element > 0) {
        kotlinx.coroutines.delay(1000)
        while (true) {
            i.element -= 1
            vodVideoBinding.countdownText.setText(
                vodVideoActivity.getString(R.string.countdownLabel, i.element)
            )
            if (i.element <= 0) {
                break
            }
            kotlinx.coroutines.delay(1000)
        }
    }

    VodVideoActivity.playNextFromEvent(vodVideoActivity)
}
