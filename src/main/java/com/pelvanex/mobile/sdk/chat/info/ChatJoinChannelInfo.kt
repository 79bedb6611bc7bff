/*
 * Pairs bjId with a raw flag byte array read via Gson, overriding equality so the array is
 * compared by content.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatJoinChannelInfo(
    @SerializedName("bj_id")
    val bjId: String = "",
    @SerializedName("flag")
    val flag: ByteArray
) {
    // Compares the flag bytes by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatJoinChannelInfo

        if (bjId != other.bjId) return false
        if (!flag.contentEquals(other.flag)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bjId.hashCode()
        // Uses the array's content hash so that instances equals accepts also hash alike.
        result = 31 * result + flag.contentHashCode()
        return result
    }
}
