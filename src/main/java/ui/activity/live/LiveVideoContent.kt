/*
 * Renders the pre-roll flow for a started channel, choosing one of three screens from an integer
 * state read through state.f(). Branch 1 mutes the player and shows ContentComposable inside a
 * Scaffold. Branch 2 builds AdProperties and shows AdScreen.PrerollAd with mute, seek and back
 * callbacks. Branch 3 dispatches PlayerVisibilityEvent(true). Among these callbacks only the seek
 * one changes the state: it pushes an adjusted trackInfoTime to the view model, then moves the
 * state to 3 through setState.
 */
package ui.activity.live

import androidx.compose.runtime.A_2
import androidx.compose.runtime.D_2
import androidx.compose.runtime.V0_2
import androidx.compose.runtime.c2_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2

import com.pelvanex.mobile.sdk.player.live.input.LiveCommand

import java.util.Locale
import java.util.UUID

import k9.AdProperties

import kr.co.pelvanex.atv.ad.AdScreen

import l9.ChannelEvent
import l9.PlayerAction
import l9.PlayerSettings

import pe.LiveViewModel

import r0.e_2

import sa.ScaffoldHelper

/**
 * settings and channelEvent come from the same Started event in PlaybackStateCollector, and the
 * seek callback needs both to rebuild settings.
 */
class LiveVideoContent(
    private val activity: LiveVideoActivity,
    private val settings: PlayerSettings.PlayerSettingsBuilder,
    private val viewModel: LiveViewModel,
    private val channelEvent: ChannelEvent
) : (A_2, Int) -> Unit {
    override fun invoke(composer: A_2, changed: Int) {
        renderContent(composer, changed)
    }

    @n_2
    @s_2(applier = "androidx.compose.ui.UiComposable")
    fun renderContent(composer: A_2, changed: Int) {
        if ((changed and 3) == 2 && composer.w()) {
            composer.l0()
            return
        }

        if (D_2.h0()) {
            D_2.u0(597621308, changed, -1, "ui.activity.live.LiveVideoActivity.collectData.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveVideoActivity.kt:1158)")
        }

        // Step of the ad flow: 1 shows the muted dialog, 2 shows the ad, 3 ends it
        composer.z0(593441709)
        var rememberedState = composer.X()
        if (rememberedState === A_2.a.a()) {
            // When isAdNoticeRequired is false, branch 1 is skipped and the ad in branch 2 shows
            // right away.
            rememberedState = c2_2.b(if (settings.isAdNoticeRequired) 1 else 2)
            composer.L(rememberedState)
        }
        val state = rememberedState as V0_2
        composer.r0()
        when (state.f()) {
            1 -> {
                composer.z0(1217416021)
                // Mute is sent on every pass through this branch, not just once, while the state
                // stays 1.
                LiveVideoActivity.getPlayer(activity).sendCommand(LiveCommand.Mute(true))
                ScaffoldHelper.Scaffold(
                    false, false,
                    e_2.e(1867934447, true, ContentComposable(activity, state), composer, 54) as (A_2, Int) -> Unit,
                    composer, 384, 3
                )
                composer.r0()
            }
            2 -> {
                composer.z0(1219925285)

                // Create ad properties in Compose
                val screenWidth = activity.resources.displayMetrics.widthPixels
                // Width and height are the display's current pixel sizes, read each time this
                // branch runs, so they follow the orientation at that moment.
                val screenHeight = activity.resources.displayMetrics.heightPixels
                val videoId = settings.videoId
                val bannerId = settings.bannerId
                val bannerBackgroundId = settings.bannerBackgroundId
                val footerId = settings.footerId
                val language = Locale.getDefault().language
                // A new random UUID is drawn on every pass through branch 2, so userNo differs
                // from one pass to the next.
                val userNo = UUID.randomUUID().toString()
                val videoCategory = settings.videoCategory
                // deviceType carries the Configuration.orientation constant, not a device class.
                val deviceType = activity.resources.configuration.orientation
                val isLiveVideo = settings.isLive
                val clientVersion = "2.4.1"

                val adProperties = AdProperties(
                    true, screenWidth, screenHeight, footerId, bannerId, bannerBackgroundId,
                    language, videoId, userNo,
                    videoCategory = videoCategory, deviceType = deviceType, isLive = isLiveVideo,
                    clientVersion = clientVersion
                )

                composer.z0(593586141)
                val muteKeysChanged = composer.Z(activity)
                var onMute = composer.X()
                if (muteKeysChanged || onMute === A_2.a.a()) {
                    onMute = { muteLiveAudio(activity) }
                    composer.L(onMute)
                }
                composer.r0()
                composer.z0(593597890)
                // The seek callback captures activity, viewModel, channelEvent and state, so its
                // rebuild test ORs composer.Z over the first three. The mute and back callbacks
                // test only activity.
                val seekKeysChanged = composer.Z(activity) or composer.Z(viewModel) or composer.Z(channelEvent)
                var onSeek = composer.X()
                if (seekKeysChanged || onSeek === A_2.a.a()) {
                    onSeek = { seekTime: Int ->
                        onSeekRequested(activity, viewModel, channelEvent, state, seekTime)
                    }
                    composer.L(onSeek)
                }
                composer.r0()
                composer.z0(593628088)
                val backKeysChanged = composer.Z(activity)
                var onBack = composer.X()
                if (backKeysChanged || onBack === A_2.a.a()) {
                    onBack = { onBackPressed(activity) }
                    composer.L(onBack)
                }
                composer.r0()

                // onMute only repeats the mute, and onBack only forwards to the activity. Neither
                // touches the state, so only onSeek ends the ad.
                AdScreen.PrerollAd(
                    adProperties,
                    onMute as () -> Unit,
                    onSeek as (Int) -> Unit,
                    onBack as () -> Unit,
                    null,
                    null,
                    composer,
                    AdProperties.`$stable`,
                    48
                )
                composer.r0()
            }
            3 -> {
                composer.z0(1222921373)
                composer.r0()
                // Nothing is drawn for state 3, and the visibility action is dispatched again on
                // every pass that sees 3.
                viewModel.dispatch(PlayerAction.PlayerVisibilityEvent(true))
            }
            else -> {
                // Values outside 1 to 3 land here and render nothing.
                composer.z0(1223335905)
                composer.r0()
            }
        }

        if (D_2.h0()) {
            D_2.t0()
        }
    }

    companion object {
        private fun muteLiveAudio(activity: LiveVideoActivity) {
            LiveVideoActivity.getPlayer(activity).sendCommand(LiveCommand.Mute(true))
        }

        private fun onSeekRequested(
            activity: LiveVideoActivity,
            viewModel: LiveViewModel,
            channelEvent: ChannelEvent,
            state: V0_2,
            seekTime: Int
        ) {
            // The stored track time is moved back only when the activity reports a started state.
            // For example, a current trackInfoTime of 120 and a seekTime of 30 give 90. The other
            // fields come from the Started event's settings, not from currentSettings, and the
            // cast relies on channelEvent being that Started event.
            if (LiveVideoActivity.isStartedState(activity)) {
                viewModel.dispatch(
                    PlayerAction.PlayerActionSetting(
                        (channelEvent as ChannelEvent.Started).info
                            .settings
                            .copy(trackInfoTime = (viewModel.currentSettings.trackInfoTime - seekTime))
                    )
                )
            }

            // This runs whether or not settings were dispatched, so every seek callback ends the
            // ad.
            setState(state, 3)
        }

        private fun onBackPressed(activity: LiveVideoActivity) {
            // Calls p on the activity's onBackPressedDispatcher and leaves the ad state as it is.
            activity.onBackPressedDispatcher.p()
        }

        /**
         * In this code only onSeekRequested calls this, always with 3. ContentComposable also
         * receives the state.
         */
        fun setState(state: V0_2, newState: Int) {
            state.p(newState)
        }
    }
}
