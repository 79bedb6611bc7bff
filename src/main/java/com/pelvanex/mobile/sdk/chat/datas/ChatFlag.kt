/*
 * Chat user flags. As a number a flag is a bit mask; as a byte array, as the chat events carry it,
 * it is the same number's bytes, least significant first, and a second 32-bit word may follow.
 */
package com.pelvanex.mobile.sdk.chat.datas

object ChatFlag {

    fun check(flag: Int, bits: Int): Boolean = flag and bits == bits

    fun toArray(flag: Int): ByteArray = ByteArray(4) { (flag shr (8 * it)).toByte() }

    /**
     * Reads the first word only.
     */
    fun toInteger(flag: ByteArray): Int {
        var value = 0
        for (i in 0 until minOf(4, flag.size)) {
            value = value or ((flag[i].toInt() and 0xff) shl (8 * i))
        }
        return value
    }

    /**
     * The streamer takes the flag as an int, so this gives the first word as toInteger does.
     */
    fun toLong(flag: ByteArray): Int = toInteger(flag)
}
