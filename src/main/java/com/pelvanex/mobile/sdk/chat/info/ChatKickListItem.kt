/*
 * Describes one kick list entry as Gson reads it: userId and userNick, kickTime kept as a string,
 * applyId and applyNick, and a flag byte array. No field has a default, and equals and hashCode
 * are written out so the flag is compared by content rather than by reference.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatKickListItem(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_nick")
    val userNick: String,
    @SerializedName("kick_time")
    val kickTime: String,
    @SerializedName("apply_id")
    val applyId: String,
    @SerializedName("apply_nick")
    val applyNick: String,
    @SerializedName("flag")
    val flag: ByteArray
) {
    // Compares the flag bytes by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatKickListItem

        if (userId != other.userId) return false
        if (userNick != other.userNick) return false
        if (kickTime != other.kickTime) return false
        if (applyId != other.applyId) return false
        if (applyNick != other.applyNick) return false
        if (!flag.contentEquals(other.flag)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userNick.hashCode()
        result = 31 * result + kickTime.hashCode()
        result = 31 * result + applyId.hashCode()
        result = 31 * result + applyNick.hashCode()
        // Combines the fields in declaration order with multiplier 31 and ends with the flag's
        // content hash, so equal entries hash alike.
        result = 31 * result + flag.contentHashCode()
        return result
    }
}
