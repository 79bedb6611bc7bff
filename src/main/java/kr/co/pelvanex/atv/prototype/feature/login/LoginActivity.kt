/*
 * Runs the login flow: reads an optional BroadInfo from the launching intent, then shows
 * LoginScreen inside a Scaffold whose snackbar host the screen drives through a callback.
 * LoginScreen gets the shared LoginViewModel, a plain finish callback and a trailing success
 * callback. Only the success path sets a RESULT_OK result with a true flag before the activity
 * closes.
 */
package kr.co.pelvanex.atv.prototype.feature.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import app.BaseActivity
import app.LoginViewModel
import app.LoginScreen
import di.InjectedActivity
import model.BroadInfo
import ui.ScaffoldHelper
import util.ErrorDialogUtil

@InjectedActivity
class LoginActivity : BaseActivity() {
    private val viewModel by viewModels<LoginViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getSerializableExtra overload, and older releases use the
        // untyped one with a nullable cast, so a missing extra or null intent gives null either
        // way.
        val videoInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(".loginactivity.videoinfo", BroadInfo::class.java)
        } else {
            intent?.getSerializableExtra(".loginactivity.videoinfo") as BroadInfo?
        }
        setContent {
            // remember keeps one SnackbarHostState across recompositions.
            val snackBarHostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            ScaffoldHelper {
                Scaffold(
                    snackbarHost = {
                        SnackbarHost(snackBarHostState)
                    }
                ) {
                    LoginScreen(
                        viewModel = viewModel,
                        showSnackBar = {
                            scope.launch {
                                // showSnackbar suspends, hence the launch; an empty actionLabel
                                // becomes null so no action button appears.
                                snackBarHostState.showSnackbar(message = it.message, actionLabel = it.actionLabel.ifEmpty { null }, duration = it.duration, withDismissAction = it.withDismissAction)
                            }
                        }, modifier = Modifier.fillMaxWidth()
                        .padding(it)
                        , finish = {
                            finish()
                        }) {
                        val intent = Intent().also { result ->
                            result.putExtra(".loginactivity.resultcode", true)
                        }
                        // The result is set before finish so the caller receives it.
                        setResult(RESULT_OK, intent)
                        // Runs only when a BroadInfo came with the intent.
                        videoInfo?.let {
                            ErrorDialogUtil.show(this@LoginActivity, it)
                        }
                        finish()
                    }
                }
            }
        }
    }
}
