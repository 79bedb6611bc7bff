/*
 * Sends every value of viewModel.playbackStatus to a new PlaybackStatusCollector for this
 * activity.
 */
package ui.activity.live

import D8.Q_2

import pe.LiveViewModel

suspend fun Q_2.PlaybackStatusJob(activity: LiveVideoActivity, viewModel: LiveViewModel) {
    viewModel.playbackStatus.collect(PlaybackStatusCollector(activity, viewModel))
}
