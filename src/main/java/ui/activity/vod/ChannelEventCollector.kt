/*
 * Reacts to channel events by switching the screen between normal playback and the ad overlay.
 * Reset hides the player manager and the ad view, gives focus and all input listeners back to the
 * player container, then may reload channel info. Show seeks, keeps the player container visible
 * but unfocusable, and composes the overlay from the event's request info. Idle does nothing.
 */
package ui.activity.vod

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.isVisible
import java.util.Locale
import java.util.UUID
import k9.AdConfig
import kotlinx.coroutines.flow.FlowCollector
import kr.co.pelvanex.atv.ad.PlayerOverlay
import l9.ChannelEvent
import l9.PlayerAction
import se.PlayerController

class ChannelEventCollector(
  private val activity: VodVideoActivity,
  private val controller: PlayerController,
) : FlowCollector<ChannelEvent> {
  override suspend fun emit(value: ChannelEvent) {
    handleEvent(value)
  }

  private suspend fun handleEvent(c: ChannelEvent) {
    when (c) {
      is ChannelEvent.Reset -> {
        // A missing manager raises the same exception type that reading an uninitialized lateinit
        // property would.
        val manager = VodVideoActivity.getPlayerManager(activity)
            ?: throw UninitializedPropertyAccessException(
                "lateinit property playerManager has not been initialized")
        manager.hide()
        // The ad view gives up focus before the player container requests it, so key input goes
        // back to the playback controls, and the listeners are attached again after that.
        VodVideoActivity.getBinding(activity).adComposeView.isFocusable = false
        VodVideoActivity.getBinding(activity).adComposeView.isVisible = false
        VodVideoActivity.getBinding(activity).playerContainer.isFocusable = true
        VodVideoActivity.getBinding(activity).playerContainer.requestFocus()
        VodVideoActivity.setClickListenersEvent(activity)
        VodVideoActivity.setSeekBarListenerEvent(activity)
        VodVideoActivity.setFocusListenerEvent(activity)
        VodVideoActivity.setKeyListenersEvent(activity)
        // Reads the id of the current player state's first detail item, and a null at any step
        // gives a null id.
        val channelId = controller.playerStates().value
            .playInfo()
            ?.detail
            ?.items
            ?.firstOrNull()
            ?.id
        // Only an empty id skips the reload. A null id is still unequal to the empty string, so it
        // triggers loadChannelInfo.
        if (channelId != "") controller.loadChannelInfo()
      }

      is ChannelEvent.Show -> {
        activity.seekProgress()
        // The request info is read once per Show event and captured by the composable below.
        val info = c.info.request()
        VodVideoActivity.getBinding(activity).playerContainer.isVisible = true
        // The player container stays visible under the overlay but can no longer take focus.
        VodVideoActivity.getBinding(activity).playerContainer.isFocusable = false
        VodVideoActivity.getBinding(activity).adComposeView.isVisible = true
        VodVideoActivity.getBinding(activity).adComposeView.setContent {
          // The overlay is only composed while the ad state is not paused
          val isPlaying by PlayingFlagFlow(VodVideoActivity.getAdViewModel(activity).adStates())
              .collectAsState(initial = true)
          // Starting the flag at true lets the overlay compose at once, before the first ad state
          // arrives. A later paused state removes it from the composition.
          if (isPlaying) {
            val widthPixels = activity.resources.displayMetrics.widthPixels
            val heightPixels = activity.resources.displayMetrics.heightPixels
            val placementId = info.placementId
            val contentId = info.contentId
            val categoryId = info.categoryId
            val channelId = info.channelId
            val language = Locale.getDefault().language
            // A new request id is generated each time this branch recomposes.
            val requestId = UUID.randomUUID().toString()
            val title = info.title
            val orientation = activity.resources.configuration.orientation
            val isLive = info.isLive
            val contentType = info.contentType
            val ownerId = info.ownerId
            val duration = info.duration
            val genre = info.genre
            val ageRating = info.ageRating
            val tags = info.tags
            // The unnamed leading arguments are positional, so they must stay in AdConfig's
            // parameter order. The rest are passed by name.
            val config = AdConfig(
                false,
                widthPixels,
                heightPixels,
                channelId,
                contentId,
                categoryId,
                language,
                placementId,
                requestId,
                title = title,
                orientation = orientation,
                isLive = isLive,
                appVersion = "2.4.1",
                contentType = contentType,
                ownerId = ownerId,
                duration = duration,
                genre = genre,
                ageRating = ageRating,
                tags = tags,
            )
            // onPaused stops the player manager and throws if there is none. onChangeScreen
            // dispatches a visibility action with true, and onBackPressed forwards to the
            // activity's back dispatcher.
            PlayerOverlay(
                info = config,
                onPaused = {
                  val manager = VodVideoActivity.getPlayerManager(activity)
                      ?: throw UninitializedPropertyAccessException(
                          "lateinit property playerManager has not been initialized")
                  manager.stop()
                },
                onChangeScreen = {
                  controller.dispatch(PlayerAction.PlayerVisibilityEvent(true))
                },
                onBackPressed = { activity.onBackPressedDispatcher.onBackPressed() },
            )
          }
        }
      }

      is ChannelEvent.Idle -> {}
    }
  }
}
