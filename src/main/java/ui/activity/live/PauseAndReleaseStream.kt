/*
 * Calls prepareStream and then releaseStream on the same view model, in that order.
 */
package ui.activity.live

internal suspend fun LiveVideoActivity.pauseAndReleaseStream() {
    val model = viewModel
    model.prepareStream()
    model.releaseStream()
}
