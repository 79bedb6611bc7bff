/*
 * Turns each PlaybackEvent from the live view model into work on the live video activity: starting
 * the player, showing the video view, sizing portrait video, applying broadcast changes, showing
 * the end-of-broadcast dialog, forwarding buffer status and building an error report. The
 * collector keeps no state of its own. Timings, margins and the adult and stopped flags all live
 * on the activity, and broadcast info goes to the view model. Events are handled one at a time in
 * emit order, and the flow is suspended until each handler returns.
 */
package ui.activity.live

import D8.k0_2
import action.MessageAction
import dialog.BroadcastCloseDialog
import event.EventPublisher
import event.EventType
import com.pelvanex.mobile.sdk.player.live.data.BroadChangeData
import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kr.co.pelvanex.atv.R
import report.PlayerBufferedInfo
import viewmodel.LiveViewModel
import viewmodel.PlaybackEvent
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import kotlin.math.absoluteValue

internal class BroadcastStateCollector(
    private val activity: LiveVideoActivity,
    private val viewModel: LiveViewModel,
) : FlowCollector<PlaybackEvent> {
    /**
     * Every event goes straight to collectData, so the upstream flow waits for the whole handler,
     * including the context switch in the error branch.
     */
    override suspend fun emit(value: PlaybackEvent) {
        collectData(value)
    }

    private suspend fun collectData(broadState: PlaybackEvent) {
        when (broadState) {
            is PlaybackEvent.StartPlayerEvent -> {
                AppLogger.log("collectData : receive StartPlayer")
                AppLogger
                    .withTag("debug_time")
                    .log("playerSettingTime = ${System.currentTimeMillis() - activity.chatStartTime}")
                activity.startPlayback(
                    broadState.streamUrl,
                    broadState.playerType,
                    broadState.broadNo,
                    broadState.ipAddress,
                    broadState.port,
                )
            }
            is PlaybackEvent.ShowVideoEvent -> {
                with(activity.requireViewBinding()) {
                    this.fullScreenView.apply {
                        visibility = View.VISIBLE
                        requestFocus()
                    }
                    this.content.controlsOverlay.visibility = View.INVISIBLE
                }
            }
            is PlaybackEvent.CenterJoinEvent -> {
                // joinLatency must hold a start timestamp when this event arrives. After this line
                // it holds elapsed milliseconds, which the error branch later reports as
                // channelJoinTime.
                activity.joinLatency = System.currentTimeMillis() - activity.joinLatency
                AppLogger
                    .withTag("debug_time")
                    .log("centerJoinTime = ${activity.joinLatency}")

                // Only portrait video (height greater than width) switches to full screen and
                // recomputes fullScreenMargin. Landscape or square video leaves the previous
                // margin in place.
                if (broadState.videoSize.videoHeight > broadState.videoSize.videoWidth) {
                    val screenHeight = activity.getScreenHeightFromManager(activity.windowManager)
                    var h = (broadState.videoSize.videoHeight).toFloat()
                    var w = (broadState.videoSize.videoWidth).toFloat()

                    val ratio: Float

                    activity.setFullScreen(true)

                    // This is the same as h != screenHeight. It scales the video so its height
                    // fills the screen. A ratio of 0 marks the equal case, where no scaling is
                    // done. Example: 720x1280 video on a 2400 px screen gives ratio 1.875, h 2400
                    // and w 1350.
                    if (h > screenHeight || h < screenHeight) {
                        ratio = (1f * screenHeight / h)
                    } else {
                        ratio = 0f
                    }
                    if (ratio != 0f) {
                        h *= ratio
                        w *= ratio
                    }

                    // With the example above, 2400 * (2400 / 1350) - 1350 ≈ 2916.7, and half of
                    // that is about 1458.3 px, which becomes the side margin.
                    activity.fullScreenMargin = ((screenHeight) * (h / w) - w).absoluteValue / 2
                }

                with(activity.requireViewBinding().content) {
                    // If chat should be visible but its layout is hidden, a refresh is triggered.
                    // Otherwise the side margins are applied only while the chat layout is not
                    // shown.
                    if (broadState.isChatVisible) {
                        if (!activity.requireViewBinding().chatLayout.isShown) {
                            activity.onRefreshClicked()
                        }
                    } else {
                        val playerLayoutParams = activity.requireViewBinding().playerContainer.layoutParams as ConstraintLayout.LayoutParams
                        if (!activity.requireViewBinding().chatLayout.isShown) {
                            playerLayoutParams.apply {
                                leftMargin = activity.fullScreenMargin.toInt()
                                rightMargin = activity.fullScreenMargin.toInt()
                            }
                        }
                        // Assigning layoutParams again makes the view lay itself out with the new
                        // margins.
                        activity.requireViewBinding().playerContainer.layoutParams = playerLayoutParams
                    }
                }
                activity.requireViewBinding().fullScreenView.requestFocus()
            }
            is PlaybackEvent.ChangeInfoEvent -> {
                AppLogger.log("collectData : receive ChangeInfo")
                with(broadState.broadChange) {
                    if (!broadTitle.isNullOrEmpty()) {
                        with(activity.requireViewBinding().content) {
                            this.titleText.text = broadTitle
                        }
                        activity.showTitle(broadTitle)
                    }

                    viewModel.setSupport1440Status(this.support1440p)
                }

                viewModel.setBroadCastInfo(broadState.broadDetail)
                // This flag is set before either of the playback restarts below can run.
                activity.isSkipNextPlayState = true
                // A broadcast counts as adult if ageRequirement is 19 or the category string is
                // "19". Entering adult mode restarts playback with adultFlag "1" and returns,
                // which skips the category check. Already-adult broadcasts check the category
                // only. Non-adult broadcasts clear the flag first.
                if (broadState.broadChange.ageRequirement == 19 || broadState.broadChange.categoryNumber == "19") {
                    if (!activity.isAdultBroadcastState) {
                        activity.setPasswordChecked(true)
                        activity.startPlaybackWithDefaults(adultFlag = "1")
                        return
                    }
                    checkCategoryChange(broadState, broadState.broadChange)
                } else {
                    activity.isAdultBroadcastState = false
                    checkCategoryChange(broadState, broadState.broadChange)
                }
            }
            is PlaybackEvent.BroadCloseEvent -> {
                viewModel.postAction(MessageAction.MessageVisibilityEvent(true))
                AppLogger.log("collectData : receive BroadClose")
                // This guard, together with setStopped(true) before the dialog, means repeated
                // close events show only one dialog.
                if (!activity.isStoppedState()) {
                    val defaultMessage = activity.getString(R.string.broadcast_end_message)
                    activity.setStopped(true)
                    var message = defaultMessage

                    // A non-empty ending message from the close data replaces the default
                    // end-of-broadcast string.
                    broadState.closeData.let { data ->
                        if (!data.endingMessage.isNullOrEmpty()) {
                            message = data.endingMessage.toString()
                        }
                    }
                    BroadcastCloseDialog
                        .build(message, broadState.broadInfo.bjId, broadState.broadInfo.bjName)
                        .apply {
                            // Dismissing the dialog publishes the end-broadcast event and then the
                            // finish-activity event, in that order.
                            setOnDismissListener {
                                EventPublisher.getInstance().publish(EventType.LIVE_END_BROADCAST)
                                EventPublisher.getInstance().publish(EventType.FINISH_VIDEO_ACTIVITY)
                            }
                        }.show(
                            activity.supportFragmentManager,
                            "LiveBroadCloseDialogFragment",
                        )
                    // Playback stops as soon as the dialog is shown, not when it is dismissed.
                    activity.getPlayerInterface().stopPlayback()
                }
            }
            is PlaybackEvent.BufferLogEvent -> {
                AppLogger.log("collectData : receive SendBufferLog")
                activity.onPlayStatusUpdatedCommand(broadState.status, broadState.command, broadState.message)
            }
            is PlaybackEvent.PlayerErrorEvent -> {
                AppLogger.log("collectData : receive PlayerError")

                // If the player returns no status data, no report is built.
                val playerStatus = activity.getPlayerInterface().statusData() ?: return

                // Adult or password detail is reported only for errors during first buffering. For
                // example, an adult broadcast with a password gives "adultpass", but the same
                // error after first buffering gives "normal".
                val adultOrPass =
                    when {
                        playerStatus.isFirstBuffering -> {
                            when {
                                activity.isAdultBroadcastState && broadState.passwordInput.isNotEmpty() -> "adultpass"
                                activity.isAdultBroadcastState -> "adult"
                                broadState.passwordInput.isNotEmpty() -> "pass"
                                else -> "normal"
                            }
                        }
                        else -> "normal"
                    }

                // "A" marks an error during first buffering and "C" marks any later error.
                val callMethod = when {
                    playerStatus.isFirstBuffering -> "A"
                    else -> "C"
                }

                val centerError = broadState.serverInfo.serverError

                val bjId = broadState.playerInfo.data.detail.bj_id

                val broadNo = broadState.playerInfo.data.detail.broadNo

                val serverNo = broadState.playerInfo.data.detail.serverNo

                val playerStartTime = activity.playStartTime

                // This is the difference between two timestamps kept on the activity: the last
                // buffer end and the first buffer.
                val totalPlayingTime = activity.bufferEndTime - activity.firstBufferTime

                val playerRetry = activity.retryCount

                val aomIP = broadState.playerInfo.data.detail.relay_ip

                val aomPort = broadState.playerInfo.data.detail.relayPort

                val playerMode = activity.playerMode

                val cn = broadState.playerInfo.data.detail.country_code

                val rn = broadState.playerInfo.data.detail.region_code

                val acptLang = broadState.playerInfo.data.detail.acpt_lang

                val lang = broadState.playerInfo.data.detail.lang

                val totalBufferTime = activity.bufferingDuration

                val lastBufferingTime = activity.lastBufferTime

                val channelJoinTime = activity.joinLatency

                // The arguments are positional, so their order must match PlayerBufferedInfo's
                // constructor. The second argument is always 5.
                val playerInfo = PlayerBufferedInfo(
                    callMethod,
                    5,
                    centerError,
                    bjId,
                    broadNo,
                    serverNo,
                    playerStartTime,
                    totalPlayingTime,
                    playerRetry,
                    adultOrPass,
                    aomIP,
                    aomPort,
                    playerMode,
                    cn,
                    rn,
                    acptLang,
                    lang,
                    totalBufferTime,
                    lastBufferingTime,
                    channelJoinTime,
                )

                // PlayerStatusReporter is created inside a block run on the context from k0_2.c().
                // The collector suspends until that block finishes.
                withContext(k0_2.c()) {
                    PlayerStatusReporter(activity, playerInfo, playerStatus)
                }
            }
        }
    }

    /**
     * This is only called from the ChangeInfoEvent branch, so the cast holds. When the stored
     * category differs from the new one, it saves the new value first, so a repeat of the same
     * category will not restart playback again. It then marks the password as checked and restarts
     * playback with defaults.
     */
    private fun checkCategoryChange(
        broadState: PlaybackEvent,
        broadChaneData: BroadChangeData,
    ) {
        with(broadState as PlaybackEvent.ChangeInfoEvent) {
            if (info.categoryNumber != broadChaneData.categoryNumber) {
                info.categoryNumber = broadChaneData.categoryNumber
                AppLogger.log("checkCategoryChange: Category is changed")
                activity.setPasswordChecked(true)
                activity.startPlaybackWithDefaults()
            }
        }
    }
}
