/*
 * Holds a sub-BJ entry read by Gson, with JSON type mapped to isVisible, and overrides equals and
 * hashCode as a pair so that equal entries always hash alike.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatSubBJInfo(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_nick")
    val userNick: String = "",
    @SerializedName("type")
    val isVisible: Boolean,
    @SerializedName("flag")
    val flag: ByteArray
) {
    // Compares the flag array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or an object of any other class returns false before the cast below.
        if (javaClass != other?.javaClass) return false

        other as ChatSubBJInfo

        if (userId != other.userId) return false
        if (userNick != other.userNick) return false
        if (isVisible != other.isVisible) return false
        if (!flag.contentEquals(other.flag)) return false

        return true
    }

    /**
     * Combines the fields with multiplier 31, in the order equals compares them. Arrays holding
     * the same bytes get the same contentHashCode, as contentEquals-equal objects require.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userNick.hashCode()
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + flag.contentHashCode()
        return result
    }
}
