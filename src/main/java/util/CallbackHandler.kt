/*
 * A Handler on a worker thread's Looper that runs the blocks given to it in order; shutdown ends
 * the thread once the blocks already queued have run.
 */
package util

import android.os.Handler
import android.os.Looper

class CallbackHandler(looper: Looper) : Handler(looper) {

    fun enqueue(block: () -> Unit) {
        post { block() }
    }

    fun shutdown() {
        looper.quitSafely()
    }
}
