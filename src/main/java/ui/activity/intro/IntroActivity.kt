/*
 * Runs the startup screen. On first creation as task root, it subscribes to the view model's event
 * flows, initializes the view model and makes sure a device id exists; each onStart then begins
 * the prepare, load and check sequence. Alert and error text open a message dialog that ends the
 * activity when closed, progress values fill the loading views, and a force-update signal shows a
 * dialog. A main-ready signal opens MainActivity. exitRequested is shared by key handling, onStart
 * and navigation, so after a back press the main screen is never opened.
 */
package ui.activity.intro

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import coroutines.ScopeLauncher
import databinding.IntroBinding
import device.DeviceHelper
import dialog.ForceUpdateDialog
import events.ViewEvents
import extensions.show
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kr.co.pelvanex.atv.R
import kr.co.pelvanex.atv.prototype.main.MainActivity
import logging.AppLogger
import presentation.IntroViewModel

@dagger.hilt.android.AndroidEntryPoint
class IntroActivity : presentation.ViewBindingActivity<IntroBinding>() {

    @Inject
    lateinit var deviceHelper: DeviceHelper

    private val viewModel by viewModels<IntroViewModel>()

    /**
     * Set on a back key-up; once true, onStart no longer starts the checks and navigateToMain
     * returns early, so a later main-ready event opens nothing.
     */
    private var exitRequested = false

    private val disposables by lazy { w7.b_2() }
    private var forceUpdateDialog: ForceUpdateDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_intro

    // Only key-up events are passed on; back marks the exit as requested before finishing.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = when {
        event.action == KeyEvent.ACTION_DOWN -> false
        event.keyCode == KeyEvent.KEYCODE_BACK -> {
            exitRequested = true
            finish()
            super.dispatchKeyEvent(event)
        }
        else -> super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this activity is not the task root, it closes instead of repeating startup, and the
        // early return skips subscribing and initializing.
        if (!isTaskRoot) {
            finish()
            return
        }
        observeFlows()
        viewModel.initialize()
        // An empty id counts as missing, so createDeviceId runs only when none is stored yet.
        if (deviceHelper.deviceId().isEmpty()) deviceHelper.createDeviceId()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismissAllowingStateLoss avoids the exception a plain dismiss can throw after state has
        // been saved.
        forceUpdateDialog?.dismissAllowingStateLoss()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Returning to the foreground while checks are running, or after back was pressed, does
        // not start the sequence a second time.
        if (viewModel.isRunning() || exitRequested) return
        viewModel.prepare()
        viewModel.loadData()
        viewModel.startChecks()
    }

    private fun observeFlows() = with(viewModel) {
        ScopeLauncher.launch(this@IntroActivity) {
            alertMessages().collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    showMessageDialog(value, 3)
                    // The close handler logs an "exit" event and finishes, so these alerts end
                    // startup.
                    setOnMessageDialogClosed {
                        viewModel.logEvent("exit")
                        finish()
                    }
                }
            })
        }
        ScopeLauncher.launch(this@IntroActivity) {
            mainReadyEvent().collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    // The pause runs inside the collector, so a further main-ready emission waits
                    // until this one is handled.
                    delay(1000L)
                    navigateToMain()
                }
            })
        }
        ScopeLauncher.launch(this@IntroActivity) {
            downloadProgress().collect(object : FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    AppLogger.info(">> showDownloadProgress() :: $value")
                    updateProgress(value)
                }
            })
        }
        ScopeLauncher.launch(this@IntroActivity) {
            errorMessages().collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    showMessageDialog(value, 3)
                    setOnMessageDialogClosed {
                        viewModel.logEvent("exit")
                        finish()
                    }
                }
            })
        }
        ScopeLauncher.launch(this@IntroActivity) {
            actionEvents().collect(object : FlowCollector<ViewEvents.Action> {
                override suspend fun emit(value: ViewEvents.Action) {
                    when (value) {
                        is ViewEvents.Action.Notice -> viewModel.handleNotice(value.title, value.message)
                        else -> Unit
                    }
                }
            })
        }
        ScopeLauncher.launch(this@IntroActivity) {
            forceUpdateEvent().collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    showForceUpdateDialog()
                }
            })
        }
    }

    private fun updateProgress(progress: Int) {
        binding.introLoadingMessage.apply {
            show()
            // For example, a value of 42 shows "42%" and sets the bar to 42; both views are made
            // visible on each update.
            text = "${progress}%"
        }
        binding.introLoadingProgress.apply {
            show()
            setProgress(progress)
        }
    }

    private fun showForceUpdateDialog() {
        // The callback finishes the activity; the reference is kept so onDestroy can dismiss the
        // dialog.
        forceUpdateDialog = ForceUpdateDialog.newInstance { finish() }
        forceUpdateDialog!!.show(supportFragmentManager, "ForceUpdateDialogFragment")
    }

    private fun navigateToMain() {
        if (exitRequested) return
        // Uses the application context because this activity finishes right after starting
        // MainActivity.
        viewModel.registerTermination(applicationContext, terminateObservable)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
