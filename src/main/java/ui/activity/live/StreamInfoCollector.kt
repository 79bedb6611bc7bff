/*
 * Forwards each stream info's detail to the view model's updateStreamDetail, and skips infos whose
 * streamDetail() returns null without any update.
 */
package ui.activity.live

import A6.StreamInfo
import kotlinx.coroutines.flow.FlowCollector
import pe.LiveViewModel

class StreamInfoCollector(
    private val viewModel: LiveViewModel
) : FlowCollector<StreamInfo> {

    override suspend fun emit(value: StreamInfo) {
        value.streamDetail()?.let { streamDetail -> 
            viewModel.updateStreamDetail(streamDetail)
        }
    }
}
