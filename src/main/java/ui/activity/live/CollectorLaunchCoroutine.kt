/*
 * Launches each live-screen job as its own child coroutine of the given scope, so all of them run
 * side by side and are cancelled together with that scope. invoke returns right after launching
 * and does not wait for any job. The last job feeds the event flow into a BroadcastStateCollector.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodel.LiveViewModel

internal class CollectorLaunchCoroutine(
    private val viewModel: LiveViewModel,
    private val activity: LiveVideoActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(scope) {
            launch { ViewStateJob(viewModel, activity) }

            launch { PlaybackStateJob(viewModel, activity) }

            launch { PlaybackStatusJob(viewModel, activity) }

            launch { PlayerStateCollectJob(viewModel, activity) }

            launch { StreamInfoCollectJob(viewModel) }

            launch { UiEventCollectJob(viewModel, activity) }

            // Event flow (start player, center join, broad change, close, errors)
            launch { viewModel.eventFlow().collect(BroadcastStateCollector(activity, viewModel)) }
        }
    }
}
