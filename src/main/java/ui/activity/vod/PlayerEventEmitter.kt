/*
 * Forwards chat info from player events to the controller, and events without chat info are
 * ignored and yield Unit.
 */
package ui.activity.vod

import events.PlayerEvent
import player.PlayerController

class PlayerEventEmitter(private val playerController: PlayerController) {
    suspend fun emit(value: PlayerEvent): Unit = value.chatInfo?.let {
        playerController.updateInfo(it)
    } ?: Unit
}
