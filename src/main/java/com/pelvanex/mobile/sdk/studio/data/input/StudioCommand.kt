/*
 * Defines the closed set of commands a studio user can issue, with one subclass per kind of
 * command and the command's arguments as its properties. Because the base class is sealed, a
 * `when` over a StudioCommand can be exhaustive without an else branch. The `object` members carry
 * no arguments, so each exists as a single shared instance and is matched by identity.
 * `@SerializedName` tells Gson which JSON key each annotated property reads from and writes to, so
 * a Kotlin name can differ from its key.
 */
package com.pelvanex.mobile.sdk.studio.data.input

import com.pelvanex.mobile.sdk.studio.media.render.IRenderFilter
import com.google.gson.annotations.SerializedName

/**
 * 스튜디오 사용자 입력값
 */
sealed class StudioCommand {
    /**
     * Settings for a stand-by broadcast. Each Kotlin name differs from its JSON key, for example
     * `nonStop` uses "wait_time" and `serverIp` uses "ip". Only `broadPassword` and `hashTag` are
     * nullable here. `isSubscription` is an Int, while the other "enable_" flags are Booleans.
     */
    data class StandBy(
            @SerializedName("category_no") val broadCategory: Int,
            @SerializedName("max_user") val broadMaxUser: Int,
            @SerializedName("grade") val broadGrade: Int,
            @SerializedName("wait_time") val nonStop: Int,
            @SerializedName("bitrate") val bitrate: Int,
            @SerializedName("port") val serverPort: Int,
            @SerializedName("enable_promotion") val isPaidPromotion: Boolean,
            @SerializedName("enable_visit_reject") val isVisitReject: Boolean,
            @SerializedName("ip") val serverIp: String,
            @SerializedName("ending_msg") val endMessage: String,
            @SerializedName("title") val broadTitle: String,
            @SerializedName("pwd") val broadPassword: String?,
            @SerializedName("hash_tag") val hashTag: String?,
            @SerializedName("enable_subscription") val isSubscription: Int
    ) : StudioCommand()

    /**
     * All properties except `isSubscription` are `var`, so they can be changed after construction.
     * Because this is a data class, `equals`, `hashCode` and `copy` use whatever values the
     * properties hold at that moment. Unlike StandBy, `broadPassword` and `hashTag` are non-null
     * here.
     */
    data class Update(
            @SerializedName("bno") var broadNumber: Int,
            @SerializedName("category_no") var broadCategory: Int,
            var broadMaxUser: Int,
            @SerializedName("max_user") var broadGrade: Int,
            @SerializedName("wait_time") var nonStop: Int,
            @SerializedName("enable_auto_save") var isAutoSave: Boolean,
            @SerializedName("enable_promotion") var isPaidPromotion: Boolean,
            @SerializedName("enable_visit_reject") var isVisitReject: Boolean,
            @SerializedName("title") var broadTitle: String,
            @SerializedName("pwd") var broadPassword: String,
            @SerializedName("hash_tag") var hashTag: String,
            @SerializedName("enable_subscription") val isSubscription: Int
    ) : StudioCommand()

    /**
     * `waitingTime` uses the same "wait_time" key that `nonStop` uses in StandBy and Update.
     */
    data class Close(@SerializedName("bno") val broadNumber: Int, @SerializedName("opt") val opt: Int, @SerializedName("wait_time") val waitingTime: Int) : StudioCommand()

    /**
     * Carries a single on/off flag under the "enable" key.
     */
    data class Flash(@SerializedName("enable") val enable: Boolean) : StudioCommand()
    /**
     * 카메라 촬영 제어
     */
    data class Camera(@SerializedName("camera_id") val cameraId: Int, @SerializedName("enable_front_mirror") val isFrontMirror: Boolean = false, @SerializedName("is_change_blur") val isChangeBlur: Boolean = false) : StudioCommand()

    /**
     * `renderFilter` has no JSON key annotation and defaults to null, so a Filter can be built
     * from only `type` and `layer`.
     */
    data class Filter(@SerializedName("type") val type: Int, @SerializedName("layer") val layer: Int, val renderFilter: IRenderFilter? = null) : StudioCommand()

    /**
     * 마이크 제어
     */
    data class Mic(@SerializedName("enable") val enable: Boolean) : StudioCommand()

    /**
     * 액션 제어
     */
    object Action : StudioCommand()

    /**
     * 비트레이트 제어
     */
    data class Bitrate(@SerializedName("bitrate") val bitrate: Int) : StudioCommand()

    /**
     * 프레임레이트 제어
     */
    data class Framerate(@SerializedName("frame_rate") val frameRate: Int) : StudioCommand()

    /**
     * AdaptiveMode 제어
     */
    data class AdaptiveMode(@SerializedName("enable") val enable: Boolean) : StudioCommand()

    /**
     * 미리보기
     */
    data class Preview(@SerializedName("width") val width: Int, @SerializedName("height") val height: Int, @SerializedName("bitrate") val bitrate: Int) : StudioCommand()

    /**
     * 자동 초점 제어
     */
    data class AutoFocus(@SerializedName("enable") val enable: Boolean) : StudioCommand()

    /**
     * 수동 초점 제어
     */
    data class ManualFocus(val x: Int, val y: Int) : StudioCommand()

    /**
     * 멀티 캠 여부
     */
    data class MultiCamera(@SerializedName("enable") val enable: Boolean) : StudioCommand()

    /**
     * USB Camera Start / Stop 여부
     */
    data class USBCameraOpen(@SerializedName("enable") val enable: Boolean) : StudioCommand()

    /**
     * USB Camera Clear
     */
    object USBCameraClear : StudioCommand()

    /**
     * Refresh UTC
     */
    object RefreshUTC : StudioCommand()

    /**
     * RTMP URL
     */
    data class StandByRTMP(@SerializedName("rtmp_url") val rtmpUrl: String?) : StudioCommand()
}
