/*
 * Holds one extended emoticon chat message as a Gson-mapped value, with each property bound to a
 * JSON key by its SerializedName annotation. Because flag and color are ByteArray, the data
 * class's generated equality would compare them by reference, so equals and hashCode are written
 * by hand over the same twelve fields. Two instances that differ only in follow counts, persnacon
 * or mode colors are equal and hash alike.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * Extended Emoticon Information
 *
 * BJ                               : broadcast jockey
 *
 */
data class ChatEmoticonInfo(
    @SerializedName("ch_no") val chNo: Int,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("group_id") val groupId: String = "",
    @SerializedName("sub_id") val subId: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("sender_id") var userId: String = "",
    @SerializedName("sender_nick") val nick: String = "",
    @SerializedName("flag") val flag: ByteArray,
    @SerializedName("color") val color: ByteArray,
    @SerializedName("language") val language: Int,
    @SerializedName("msg_type") val msgType: Int,
    @SerializedName("ext") val ext: String = "",

    @SerializedName("follow_count") val followCount: Int,
    @SerializedName("acc_follow_count") val accFollowCount: Int,
    @SerializedName("bj_persnacon") val bjPersnacon: Int,
    @SerializedName("light_mode") val lightModeColor: String,
    @SerializedName("dark_mode") val darkModeColor: String

) {
    // Byte arrays are compared by content; follow counts, persnacon and mode colors are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object of another class, so the cast
        // below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as ChatEmoticonInfo

        if (chNo != other.chNo) return false
        if (msg != other.msg) return false
        if (groupId != other.groupId) return false
        if (subId != other.subId) return false
        if (version != other.version) return false
        if (userId != other.userId) return false
        if (nick != other.nick) return false
        // Plain != on arrays compares references, so two copies with identical bytes would wrongly
        // be unequal.
        if (!flag.contentEquals(other.flag)) return false
        if (!color.contentEquals(other.color)) return false
        if (language != other.language) return false
        if (msgType != other.msgType) return false
        if (ext != other.ext) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, so objects that are equal
     * always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = chNo
        result = 31 * result + msg.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + subId.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + nick.hashCode()
        // contentHashCode pairs with contentEquals, so arrays with equal bytes give equal hashes.
        result = 31 * result + flag.contentHashCode()
        result = 31 * result + color.contentHashCode()
        result = 31 * result + language
        result = 31 * result + msgType
        result = 31 * result + ext.hashCode()
        return result
    }
}
