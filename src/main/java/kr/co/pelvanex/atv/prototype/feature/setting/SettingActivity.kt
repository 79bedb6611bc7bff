/*
 * Shows the settings screen in a themed scaffold and restarts the whole app whenever the view
 * model emits an effect. Effects are collected in a Unit-keyed LaunchedEffect, so collection
 * starts once and persists across recompositions. A restart relaunches the launcher activity in a
 * new task, then ends the process.
 */
package kr.co.pelvanex.atv.prototype.feature.setting

import ui.BaseActivity
import ui.SettingScreen
import ui.UiViewModel
import markers.CompileMarker
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.collectLatest
import logging.AppLogger
import theme.AppTheme

@CompileMarker
internal class SettingActivity : BaseActivity() {
    private val viewModel: UiViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold {
                    // Every event from the view model restarts the application.
                    LaunchedEffect(Unit) {
                        viewModel.effects().collectLatest {
                            restartApplication()
                        }
                    }

                    // The scaffold's inner padding is passed down so content clears its bars; the
                    // trailing callback closes only this activity.
                    SettingScreen(viewModel, modifier = Modifier.padding(it)) {
                        finish()
                    }
                }
            }
        }
    }

    private fun restartApplication() {
        val mStartActivity = packageManager.getLaunchIntentForPackage(this.packageName)
        // With no launch intent there is nothing to relaunch, so the app just keeps running.
        if (mStartActivity == null) {
            AppLogger.logger.error("intent may not be null.")
            return
        }

        // A restart task clears the existing back stack before starting the launcher activity.
        startActivity(Intent.makeRestartActivityTask(mStartActivity.component))

        AppLogger.logger.info("restart Application.")
        // Ending the process makes the relaunched activity start with fresh process state.
        System.exit(0)
    }
}
