/*
 * Holds a user id, nickname and two byte-array flags read from JSON, with equality and hashing
 * redefined so the arrays compare by content.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

public data class ChatUserFlagInfo(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val nick: String = "",
    @SerializedName("flag")
    val flag: ByteArray,
    @SerializedName("old_flag")
    val oldFlag: ByteArray
) {
    /**
     * Generated data-class equality would compare the arrays by reference; here two instances
     * built from separate byteArrayOf(1, 2) arrays with equal strings are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatUserFlagInfo

        if (userId != other.userId) return false
        if (nick != other.nick) return false
        if (!flag.contentEquals(other.flag)) return false
        if (!oldFlag.contentEquals(other.oldFlag)) return false

        return true
    }

    /**
     * Uses contentHashCode so that instances equal by content also hash alike.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + nick.hashCode()
        result = 31 * result + flag.contentHashCode()
        result = 31 * result + oldFlag.contentHashCode()
        return result
    }
}
