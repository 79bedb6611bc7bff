/*
 * Routes each ChatEvent from the controller to the matching activity action. These are playing the
 * next VOD, showing a snackbar, adding, updating or toggling chat messages, or setting chat
 * visibility.
 */
package ui.activity.vod

import analytics.InflowPathData
import analytics.InflowPathItem
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import player.ChatEvent
import widget.Snackbars

class ChatEventEmitter(
    private val activity: VodVideoActivity,
) : FlowCollector<ChatEvent> {

    private suspend fun handleEvent(event: ChatEvent) {
        when (event) {
            is ChatEvent.PlayVod -> {
                // With no next video queued, PlayVod does nothing.
                val next = activity.nextVideo ?: return
                // The bare 24 is passed by position after named arguments, so it must stay in the
                // fourth slot. The inflow marks this play as coming from the player's current VOD.
                activity.playVodVideoEvent(
                    vod = next,
                    bottomSheet = next.type,
                    sort = event.sort.value,
                    24,
                    inflow = InflowPathData(
                        "vod_player",
                        InflowPathItem("current", "vod")
                    )
                )
            }

            is ChatEvent.ShowSnack -> Snackbars.make(
                activity.binding.mainContainer,
                event.text
            ).show()

            is ChatEvent.ChatMessage -> activity.showChatMessageEvent(
                event.message
            )

            is ChatEvent.ChatUpdate -> {
                // Updates that arrive while the chat panel is hidden are discarded here rather
                // than kept.
                if (activity.binding.controller.chatting.isVisible) {
                    activity.updateChatMessageEvent(
                        key = event.key,
                        message = event.message
                    )
                }
            }

            is ChatEvent.ChatToggle -> activity.toggleChatFromCallback()

            is ChatEvent.SetChatVisible -> activity.setChatVisibleEvent(event.visible)
        }
    }

    override suspend fun emit(
        value: ChatEvent
    ) {
        handleEvent(value)
    }
}
