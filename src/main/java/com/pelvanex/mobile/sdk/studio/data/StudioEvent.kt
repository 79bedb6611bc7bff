/*
 * Defines the closed set of events a studio session can report, as singleton objects for signals
 * without data and data classes for those with a payload. The extension events and Error map
 * snake_case JSON keys to their fields through Gson annotations, so they can be built straight
 * from JSON text. ResponseData instead keeps its body as a raw string with a result code and
 * parses it only when a caller asks for a typed object or a JSONObject.
 */
package com.pelvanex.mobile.sdk.studio.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Because the class is sealed, a when over a StudioEvent can cover every subtype without an else
 * branch.
 */
sealed class StudioEvent {
    /**
     * Objects are singletons, so these events carry no data and compare by identity.
     */
    object Init : StudioEvent()
    object Duplicate : StudioEvent()
    object CameraBlur : StudioEvent()
    object Ready : StudioEvent()
    data class Preview(val isStarted: Boolean) : StudioEvent()

    data class State(val devType: Int, val broadStat: Int) : StudioEvent()
    /**
     * Constructing NetState without an argument gives state 0.
     */
    data class NetState(val state: Int = 0) : StudioEvent()
    data class CameraSessionState(
        val isExternalCamera: Boolean,
        val sessionState: Int,
    ) : StudioEvent()

    data class Join(
        val chatIp: String,
        val chatPort: Int,
        val chatNo: Int,
        val broadNo: Int,
    ) : StudioEvent()

    data class Update(
        val broadNo: Int,
        val maxUser: Int,
        val category: Int,
        val grade: Int,
        val hide: Int,
    ) : StudioEvent()

    data class UserCount(
        val viewerCount: Int,
        val mainChPCUser: Int,
        val mainChMBUser: Int,
        val cloneCount: Int,
        val accumulatedViewerCount: Int,
    ) : StudioEvent()

    data class Close(val type: Int) : StudioEvent()
    /**
     * The annotations read JSON keys "svc" and "code", so the text {"svc":1,"code":2} becomes
     * Error(svcCode=1, errorCode=2).
     */
    data class Error(
        @SerializedName("svc")
        val svcCode: Int,
        @SerializedName("code")
        val errorCode: Int,
    ) : StudioEvent()

    data class MultiCameraError(val error: String) : StudioEvent()

    // Extension Event
    data class ExtModeActive(
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("extension_id")
        val platformId: String,
        @SerializedName("broad_type")
        val broadType: Int,
        @SerializedName("bno")
        val broadNo: Int,
        @SerializedName("active_area")
        val extType: String,
        @SerializedName("version")
        val extVersion: String,
        @SerializedName("active_flag")
        val activeFlag: String,
        @SerializedName("user_screen_url")
        val extUrl: String,
        @SerializedName("delay_time")
        val delayTime: Int,
        @SerializedName("is_mobile")
        val mobileYN: String,
    ) : StudioEvent()

    /**
     * The JSON key "action" fills state, and the flag fields stay strings just as they appear in
     * the JSON.
     */
    data class ExtModeState(
        @SerializedName("action")
        val state: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("extension_id")
        val platformId: String,
        @SerializedName("broad_type")
        val broadType: Int,
        @SerializedName("bno")
        val broadNo: Int,
        @SerializedName("active_area")
        val extType: String,
        @SerializedName("active_flag")
        val activeFlag: String,
        @SerializedName("is_mobile")
        val mobileYN: String,
    ) : StudioEvent()

    data class ExtModeUpdate(
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("extension_id")
        val platformId: String,
        @SerializedName("broad_type")
        val broadType: Int,
        @SerializedName("bno")
        val broadNo: Int,
        @SerializedName("update_version")
        val updateVersion: String,
        @SerializedName("is_mobile")
        val mobileYN: String,
    ) : StudioEvent()

    // Bypass Broadcasting
    data class Bypass(val data: String) : StudioEvent()

    data class ExternalCameraName(val productName: String) : StudioEvent()

    data class ResponseData(
        val result: Int,
        val data: String,
    ) : StudioEvent() {
        // The function is inline with a reified T so that T::class.java is available at runtime,
        // and a generic T loses its type arguments at this point.
        inline fun <reified T> get(): T {
            // A fresh Gson with default settings is created on every call.
            val gson = Gson()
            return gson.fromJson(data, T::class.java)
        }

        // Each call parses data again, and org.json throws JSONException when data is not a JSON
        // object.
        fun toJson(): JSONObject = JSONObject(data)
    }

    data class Bitrate(val bitrate: Int) : StudioEvent()
}
