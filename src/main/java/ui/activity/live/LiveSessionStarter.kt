/*
 * Starts a live session in a fixed order: prepare it, then send the three inflow path parts under
 * the LIVE label, then start it. Watching the activity's terminate observable comes last, once the
 * session has started.
 */
package ui.activity.live

import kotlinx.coroutines.CoroutineScope
import viewmodel.LiveViewModel

class LiveSessionStarter(
    private val viewModel: LiveViewModel,
    private val activity: LiveVideoActivity
) {
    suspend operator fun invoke(cc: CoroutineScope) {
        viewModel.prepareSession()

        val flow1 = activity.inflowPathData.mainPath()
        val flow2 = activity.inflowPathData.subPath()
        val flow3 = activity.inflowPathData.detailPath()

        viewModel.sendInflowPath("LIVE", flow1, flow2, flow3)
        viewModel.startSession()

        val terminateObservable = activity.getTerminateObservable()
        viewModel.observeTerminate(terminateObservable)
    }
}
