/*
 * Asks the view model for channel information by sending ChannelEvent.ChannelRequest.
 */
package ui.activity.live

import action.ChannelEvent
import viewmodel.LiveViewModel

/**
 * Coroutine for requesting channel information.
 */
internal class ChannelStartCoroutine(
    private val viewModel: LiveViewModel,
) {
    /**
     * A suspend function to invoke a channel request.
     */
    suspend operator fun invoke() {
        viewModel.requestChannel(ChannelEvent.ChannelRequest)
    }
}
