/*
 * Suspends while collecting the view model's UI events. Each event goes to a UiStateCollector
 * bound to this activity.
 */
package ui.activity.live

import viewmodel.LiveViewModel

internal suspend fun LiveVideoActivity.collectUiState(viewModel: LiveViewModel) {
    viewModel.uiEvents().collect(UiStateCollector(this))
}
