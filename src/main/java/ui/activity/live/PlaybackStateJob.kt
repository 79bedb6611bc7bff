/*
 * Sends every value of viewModel.channelEvents to a new PlaybackStateCollector for this activity.
 */
package ui.activity.live

import D8.Q_2

import pe.LiveViewModel

suspend fun Q_2.PlaybackStateJob(activity: LiveVideoActivity, viewModel: LiveViewModel) {
    viewModel.channelEvents.collect(PlaybackStateCollector(activity, viewModel))
}
