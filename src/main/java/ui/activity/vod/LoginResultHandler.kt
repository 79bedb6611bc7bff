/*
 * Reads a login activity result and only logs whether login succeeded, along with the returned
 * intent; no other state changes.
 */
package ui.activity.vod

import android.app.Activity
import androidx.activity.result.ActivityResult
import g.a_2
import logging.AppLogger

class LoginResultHandler<O> : a_2<ActivityResult> {

    override fun a(result: ActivityResult) = handleLoginResult(result)

    fun handleLoginResult(activityResult: ActivityResult) {
        // Success needs RESULT_OK and a true result-code extra; a missing intent or extra counts
        // as failure.
        val isLoginSuccess: Boolean = (activityResult.resultCode == Activity.RESULT_OK
                && activityResult.data?.getBooleanExtra(
            ".loginactivity.resultcode",
            false
        ) ?: false)
        val data = activityResult.data
        AppLogger.i("LiveVideoActivity :: setOnLoginActivityResultHandler() received isLoginSuccess -> $isLoginSuccess, data = $data")
    }

}
