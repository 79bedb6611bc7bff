/*
 * Feeds the view model's UI event flow into a collector that drives this activity.
 */
package ui.activity.live

import pe.LiveViewModel

/**
 * UiEvent 관련 이벤트 수집을 전담하는 함수
 */
suspend fun LiveVideoActivity.collectUiEvents(viewModel: LiveViewModel) {
        val uiEventCollector = UiEventCollector(this)
        viewModel.uiEventFlow.collect(uiEventCollector)
}
