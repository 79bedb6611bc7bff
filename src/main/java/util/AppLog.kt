/*
 * The SDK's log: every line goes to the Android log under the caller's tag.
 */
package util

import android.util.Log

object AppLog {

    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
        log(tag, msg)
    }
}
