/*
 * Carries one chat message as Gson maps it from server JSON: sender, text, raw color and flag
 * bytes, message type, language and display settings. Data class defaults would compare the
 * ByteArray fields by identity, so equals and hashCode are written by hand over the same seven
 * fields.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * It's for server data model.
 */
data class ChatMsgInfo(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("user_nick")
    val nick: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("color")
    val color: ByteArray,// Font color info
    @SerializedName("flag")
    var flag: ByteArray, // Chat message option info
    @SerializedName("msg_type")
    val msgType: Int,
    @SerializedName("language")
    val language: Int, // Broadcasting language
    @SerializedName("follow_count")
    val followCount: Int,
    @SerializedName("acc_follow_count")
    val accFollowCount: Int,
    @SerializedName("bj_persnacon")
    val bjPersnacon: Int,
    @SerializedName("light_mode")
    val lightModeColor: String,
    @SerializedName("dark_mode")
    val darkModeColor: String
) {
    // Compares array contents; only the fields up to language take part
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or an object of any other class fails here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as ChatMsgInfo

        if (userId != other.userId) return false
        if (nick != other.nick) return false
        if (msg != other.msg) return false
        // contentEquals checks byte by byte, so separately decoded arrays holding the same bytes
        // match.
        if (!color.contentEquals(other.color)) return false
        if (!flag.contentEquals(other.flag)) return false
        if (msgType != other.msgType) return false
        return language == other.language
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding, so field order changes the hash, and Int
        // overflow just wraps.
        var result = userId.hashCode()
        result = 31 * result + nick.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + color.contentHashCode()
        result = 31 * result + flag.contentHashCode()
        result = 31 * result + msgType
        result = 31 * result + language
        return result
    }
}
