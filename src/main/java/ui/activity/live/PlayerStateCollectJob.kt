/*
 * Feeds the view model's player state flow into a collector bound to this activity.
 */
package ui.activity.live

import pe.LiveViewModel

/**
 * PlayerState 관련 이벤트 수집을 전담하는 함수
 */
suspend fun LiveVideoActivity.collectPlayerState(viewModel: LiveViewModel) {
        val playerStateCollector = PlayerStateCollector(this)
        viewModel.playerStateFlow.collect(playerStateCollector)
}
