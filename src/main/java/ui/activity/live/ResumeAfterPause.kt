/*
 * Clears the paused flag on the view model, then reloads the player.
 */
package ui.activity.live

internal suspend fun LiveVideoActivity.resumeAfterPause() {
    viewModel.setPaused(false)
    viewModel.loadPlayer()
}
