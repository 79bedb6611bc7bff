/*
 * Joins the given channel through the activity's view model, using the player mode the activity
 * holds at the moment of the call.
 */
package ui.activity.live

import com.pelvanex.mobile.sdk.player.live.data.ChannelData

/**
 * Coroutine for joining a channel.
 */
internal class ChannelJoinCoroutine(
    private val activity: LiveVideoActivity,
    private val channelData: ChannelData,
) {
    /**
     * A suspend function to invoke joining a channel.
     */
    suspend operator fun invoke() {
        activity.viewModel.joinChannel(channelData, activity.playerMode)
    }
}
