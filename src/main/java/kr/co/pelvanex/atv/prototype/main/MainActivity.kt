/*
 * Hosts the app's single Compose screen: it gets three activity-scoped view models, keeps the
 * display awake, starts the main view model, then builds a themed Scaffold. UI state for loading,
 * the open sheet and the list position lives here in remembered Compose state. It is passed down
 * to ScaffoldBody together with setter callbacks, so children change it only through those
 * lambdas. Parameters from UiViewModel's search-apply flow drive the Scaffold's snackbar host.
 */
package kr.co.pelvanex.atv.prototype.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.navigation.compose.rememberNavController
import common.BaseActivity
import home.MainViewModel
import inject.ActivityEntryPoint
import model.ItemModel
import navigation.ListState
import navigation.NavViewModel
import theme.AppTheme
import ui.UiViewModel

@ActivityEntryPoint
class MainActivity : BaseActivity() {

    /**
     * Resolved lazily through the activity's ViewModelStore, so the same instance survives
     * configuration changes.
     */
    val mainViewModel: MainViewModel by viewModels()
    private val uiViewModel: UiViewModel by viewModels()
    private val navViewModel: NavViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs on every onCreate, so after recreation it is called again on the already retained
        // view model.
        mainViewModel.init("init")

        setContent {
            val navController = rememberNavController()
            val scope = rememberCoroutineScope()
            val snackbarHostState = remember { SnackbarHostState() }
            // Plain remember, not rememberSaveable: these three values reset to false and null
            // when the activity is recreated.
            var loading by remember { mutableStateOf(false) }
            var activeSheet by remember { mutableStateOf<ItemModel?>(null) }
            var listState by remember { mutableStateOf<ListState?>(null) }

            AppTheme {
                Scaffold(
                    snackbarHost = {
                        SnackbarHost(snackbarHostState)
                    }
                ) { innerPadding ->
                    val params by uiViewModel.searchApplyFlow.collectAsState(initial = null)

                    // Shows a snackbar each time new parameters arrive; an empty action label means no action
                    params?.let { current ->
                        LaunchedEffect(current) {
                            // The effect is keyed on the collected value, which starts as null, so
                            // nothing shows before the first emission. A new, unequal value
                            // cancels the running effect and the pending showSnackbar with it,
                            // while an equal value does not re-launch.
                            snackbarHostState.showSnackbar(
                                message = current.message,
                                actionLabel = current.actionLabel.ifEmpty { null },
                                duration = current.duration,
                                withDismissAction = current.withDismissAction
                            )
                        }
                    }

                    // Receives the hoisted state plus setter lambdas, so state changes made below
                    // recompose this host.
                    ScaffoldBody(
                        navController = navController,
                        mainViewModel = mainViewModel,
                        navViewModel = navViewModel,
                        paddingValues = innerPadding,
                        loading = loading,
                        activeSheet = activeSheet,
                        listState = listState,
                        onLoadingChange = { loading = it },
                        onActiveSheetChange = { activeSheet = it },
                        onListStateChange = { listState = it },
                        scope = scope
                    )
                }
            }
        }
    }
}
