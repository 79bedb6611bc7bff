/*
 * Polls every 100 ms until a positive resume position and a chat fragment both exist, then seeks
 * there and starts progress updates.
 */
package ui.activity.vod

import kotlin.jvm.internal.Ref

suspend fun readyWaitCoroutine(i: Ref.IntRef, activity: VodVideoActivity) {
    while (true) {
        // Gives up without the final seek once the retry budget is exhausted
        if (i.element > 20) {
            return
        }
        // At exactly 20 it falls back to position 0 but still polls once more; starting from 0, it
        // gives up after about 2.1 seconds.
        if (i.element == 20) {
            VodVideoActivity.getViewModelOf(activity).seekTo(0L)
            VodVideoActivity.startProgressUpdatesStatic(activity)
        }
        val resumePosition = VodVideoActivity.getResumePosition(activity)
        if (resumePosition > 0L && VodVideoActivity.getChatFragment(activity) !== null) {
            break
        }
        kotlinx.coroutines.delay(100)
        // The counter lives in the shared IntRef, so the caller sees how many polls ran.
        i.element += 1
    }

    VodVideoActivity.getViewModelOf(activity).seekTo(VodVideoActivity.getResumePosition(activity))
    VodVideoActivity.startProgressUpdatesStatic(activity)
}
