/*
 * Turns a login activity result into a success flag and logs it with the returned intent. The flag
 * is used only in the log line.
 */
package ui.activity.live

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log.Logger

class LiveLoginResultHandler : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        // Success needs both RESULT_OK and a true extra; a missing intent or extra counts as
        // failure.
        val isLoginSuccess = if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.getBooleanExtra(
                ".loginactivity.resultcode",
                false
            ) ?: false
        } else {
            false
        }

        val data = activityResult.data
        Logger.log("LiveVideoActivity :: setOnLoginActivityResultHandler() received isLoginSuccess -> $isLoginSuccess, data = $data")
    }
}
