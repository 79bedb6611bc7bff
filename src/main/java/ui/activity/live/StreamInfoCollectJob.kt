/*
 * Feeds the view model's stream info flow into a collector that updates that same view model.
 */
package ui.activity.live

import pe.LiveViewModel

/**
 * StreamInfo 관련 이벤트 수집을 전담하는 함수
 */
suspend fun LiveVideoActivity.collectStreamInfo(viewModel: LiveViewModel) {
        val streamInfoCollector = StreamInfoCollector(viewModel)
        viewModel.streamInfoFlow.collect(streamInfoCollector)
}
