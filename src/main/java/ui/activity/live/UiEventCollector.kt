/*
 * Turns each UI event from the live view model into work on the live video activity: dialogs,
 * event bus posts, timing values, animations and chat state. emit passes every value to one when
 * over the event's subtype, and each branch reads or writes the activity's state and views
 * directly. Because emit suspends, one event is fully handled before the next arrives, including
 * any dialog built on the background dispatcher.
 */
package ui.activity.live

import Ae.StarBalloonDialog
import M9.AnalyticsTracker
import O9.EventBus
import O9.EventMessage
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.view.View
import ca.ActivityLiveVideoBinding
import ie.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kr.co.pelvanex.atv.R
import la.ViewUtil
import ob.ErrorDialogUtil
import pe.UiEvent
import z6.TransitionAnimator

/**
 * Holds only the activity, and every branch that needs views casts activity.binding to
 * ActivityLiveVideoBinding, so it relies on that layout.
 */
class UiEventCollector(
    private val activity: LiveVideoActivity
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        collectDataLogic(value)
    }

    private suspend fun collectDataLogic(uiEvent: UiEvent) {
        when (uiEvent) {
            is UiEvent.Error -> {
                // Fatal is checked first, so an event with both flags gets the error dialog with
                // its code. Both dialog cases finish the activity right after showing it. Errors
                // that are neither fatal nor retryable leave the screen open and are re-posted on
                // the event bus with type, message, code and title.
                when {
                    uiEvent.isFatal -> {
                        ErrorDialogUtil.showErrorDialog(activity, uiEvent.code, uiEvent.message, uiEvent.title)
                        activity.finish()
                    }
                    uiEvent.isRetryable -> {
                        ErrorDialogUtil.showFinishDialog(activity, uiEvent.message, uiEvent.title)
                        activity.finish()
                    }
                    else -> {
                        EventBus.instance().post(
                            EventMessage(uiEvent.eventType, uiEvent.message, uiEvent.code, uiEvent.title)
                        )
                    }
                }
            }
            is UiEvent.WatchTime -> {
                activity.setJoinLatency(uiEvent.apiTime)
                // Play start time becomes join latency minus its previous value. For example, an
                // apiTime of 1500 with a stored start of 300 leaves 1200, which the next line
                // logs.
                activity.setPlayStartTime(activity.getJoinLatency() - activity.getPlayStartTime())
                AppLogger.log("watchAPITime = ${activity.getPlayStartTime()}")
            }
            is UiEvent.StarBalloon -> {
                val info = uiEvent.broadInfo
                // 다이얼로그 생성은 다른 디스패처에서, 표시는 원래 컨텍스트에서 수행
                val dialog = withContext(Dispatchers.Default) {
                    StarBalloonDialog.create(
                        userId = info.userId,
                        userNickName = info.bjId,
                        broadNo = info.broadNo,
                        broadCategory = info.title,
                        broadType = info.category,
                        userImgUrl = info.thumbnail,
                        broadStartTime = info.startTime,
                        streamerNickName = info.broadTitle,
                        null,
                        null,
                        eventTitle = uiEvent.balloonId
                    ).apply {
                        setActivity(activity)
                    }
                }
                // show runs back on the collecting coroutine's context once withContext returns,
                // under a fixed fragment tag.
                dialog.show(activity.supportFragmentManager, "StarBalloonDialogFragment")
            }
            is UiEvent.Transition -> {
                val binding = activity.binding as ActivityLiveVideoBinding
                TransitionAnimator.play(binding.mainContainer,uiEvent.animationType).start()
            }
            is UiEvent.ChatNotice -> {
                activity.showChatNotice(uiEvent.notice)
            }
            is UiEvent.PlayerWindow -> {
                val binding = activity.binding as ActivityLiveVideoBinding
                // Chat messages that arrive while the player container is not visible are dropped,
                // not queued.
                if (binding.playerBinding.playerContainer.visibility == View.VISIBLE) {
                    activity.applyChatMessage(
                        uiEvent.chatMessage,
                        uiEvent.userName,
                        uiEvent.isOwner,
                        uiEvent.color
                    )
                }
            }
            is UiEvent.SlowMode -> {
                AppLogger.log("collectData : receive StartChatSlowMode -> $uiEvent")
                activity.setHideDelaySeconds(uiEvent.seconds)
                // A value of zero also raises the focus-lost alert, after the zero delay has been
                // stored.
                if (uiEvent.seconds == 0) {
                    activity.onFocusLostAlertRequested()
                }
            }
            is UiEvent.ChatLock -> {
                AppLogger.log("collectData : receive StartChatLock -> $uiEvent")
                activity.setMainCountdownFromInt(uiEvent.value)
            }
            is UiEvent.ChatClick -> {
                AppLogger.log("collectData : receive OnChatClick -> $uiEvent")
                
                // A positive remaining hide countdown blocks the click. The pop-up shows whole
                // seconds by integer division, so 2500 ms gives "2". The early return skips the
                // animation, the chat-state request and the countdown restart.
                val diff = activity.getHideCountdownMillis()
                if (diff > 0) {
                    val popUpText = activity.getString(
                        R.string.T0,
                        (diff / 1000).toString()
                    )
                    activity.getViewModel().showChatMessage(popUpText)
                    return
                }

                // --- 채팅 클릭 애니메이션 처리 ---
                val location = IntArray(2)
                val binding = activity.binding as ActivityLiveVideoBinding

                // When the activity declines the click, this returns before the chat state is
                // requested or the countdown restarted.
                if (!activity.shouldHandleClick()) return

                val anchorView = uiEvent.anchorView
                val textWidth = anchorView.width.toFloat()
                // The notice is made 1.5 times the anchor's width, so 200 px becomes 300.
                val w = textWidth * 1.5f
                binding.let { bt ->
                    bt.chatNoticeView.width = w.toInt()
                    anchorView.getLocationOnScreen(location)
                    val lX = location[0].toFloat()

                    bt.chatNoticeView.x = 0f
                    bt.chatNoticeView.y = 0f
                    // Resetting to zero and then adding the anchor's screen x leaves the notice at
                    // that x, with y at zero.
                    bt.chatNoticeView.x = bt.chatNoticeView.x + lX
                    bt.chatNoticeView.text = AnalyticsTracker.getInstance(activity.applicationContext).formatText(uiEvent.text, true, 2, 1)
                    ViewUtil.fadeIn(bt.chatNoticeView)

                    val offsetX = 260f
                    val adjustedFromX = bt.chatAnchor.x - offsetX

                    // The curve starts at the notice's position and ends 400 px above it at
                    // chatAnchor.x minus 260. The second control point is only 10 px up, so the
                    // notice moves sideways first and rises late.
                    val path = Path().apply {
                        moveTo(bt.chatNoticeView.x, bt.chatNoticeView.y)
                        cubicTo(
                            bt.chatNoticeView.x, bt.chatNoticeView.y,
                            adjustedFromX, bt.chatNoticeView.y - 10f,
                            adjustedFromX, bt.chatNoticeView.y - 400f
                        )
                    }

                    // This animator sets translationX and translationY together from the path's
                    // points.
                    val firstAnimator = ObjectAnimator.ofFloat(bt.chatNoticeView, View.TRANSLATION_X, View.TRANSLATION_Y, path)
                    val secondAnimator = ObjectAnimator.ofFloat(bt.chatNoticeView, View.TRANSLATION_Y, -400f, -700f)
                    val scaleXAnimator = ObjectAnimator.ofFloat(bt.chatNoticeView, View.SCALE_X, 0.66f, 1f)
                    val scaleYAnimator = ObjectAnimator.ofFloat(bt.chatNoticeView, View.SCALE_Y, 0.66f, 1f)
                    val firstFadeAnimator = ObjectAnimator.ofFloat(bt.chatNoticeView, "alpha", 1f, 1f)
                    val secondFadeAnimator = ObjectAnimator.ofFloat(bt.chatNoticeView, "alpha", 1f, 0f)

                    // Phase one lasts 400 ms: the notice follows the path while growing from 0.66
                    // to full scale, with alpha held at 1.
                    val firstAnimatorSet = AnimatorSet().apply {
                        duration = 400
                        playTogether(firstAnimator, scaleXAnimator, scaleYAnimator, firstFadeAnimator)
                    }

                    // Phase two lasts 1300 ms: the notice climbs from -400 to -700 in translationY
                    // while fading out. playSequentially starts it only after phase one ends, so
                    // the whole animation takes 1700 ms.
                    val secondAnimatorSet = AnimatorSet().apply {
                        duration = 1300
                        playTogether(secondAnimator, secondFadeAnimator)
                    }

                    AnimatorSet().apply {
                        playSequentially(firstAnimatorSet, secondAnimatorSet)
                        start()
                    }
                }
                // These run as soon as the animation starts, not when it ends, because start()
                // doesn't wait.
                activity.getViewModel().requestChatState(uiEvent.text)
                activity.onHideCountdownRequested()
            }
            is UiEvent.ChatWindow -> {
                activity.showControllerWithFocus(uiEvent.index, uiEvent.hasFocus)
            }
            is UiEvent.MessageVisible -> {
                activity.setMessageVisible(uiEvent.visible)
            }
        }
    }
}
