/*
 * Carries one battle mission gift event as Gson reads it from JSON, with string fields defaulting
 * to empty.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin names differ from the wire keys: gift_count fills count, is_relay fills isSubRoom,
 * image fills imageName and fan_order fills fanIndex.
 */
data class ChatBattleMissionGiftInfo(@SerializedName("user_id") val userId: String = "",
                                     @SerializedName("user_nick") val userNick: String = "",
                                     @SerializedName("gift_count") val count: Int,
                                     @SerializedName("is_relay") val isSubRoom: Boolean,
                                     @SerializedName("image") val imageName: String = "",
                                     @SerializedName("key") val key: Int,
                                     @SerializedName("title") val title: String = "",
                                     @SerializedName("fan_order") val fanIndex: Int,
                                     @SerializedName("top_fan") val topFan: Int)
