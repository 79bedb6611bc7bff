/*
 * Defines the closed set of chat requests as a sealed hierarchy, so a `when` over ChatCommand can
 * be checked for exhaustiveness. Each subclass carries only the values for one request.
 * Parameterless requests are singleton objects, and the rest are data classes compared by value.
 */
package com.pelvanex.mobile.sdk.chat.input

sealed class ChatCommand {

    /**
     * isStudio and isGuest default to false, so callers may omit them, but the address, port, room
     * and log string must always be given.
     */
    data class Start(
        val isStudio: Boolean = false,
        val isGuest: Boolean = false,
        val ip: String,
        val port: Int,
        val roomNo: Int,
        val cinCoutLog: String
    ) : ChatCommand()

    /**
     * As an object there is a single instance, so it compares equal only to itself.
     */
    object JoinComplete : ChatCommand()

    data class KickAndCancel(
        val bjId: String,
        val userId: String,
        val userNick: String,
        val msg: String,
        val type: Int,
        val broadNo: Int
    ) : ChatCommand()

    data class KickUserList(
        val broadNo: Int
    ) : ChatCommand()

    object UserList : ChatCommand()

    data class Translation(
        val userParam: Int,
        val mode: Int,
        val msg: String,
        val language: Int
    ) : ChatCommand()

    data class SetUserFlag(
        val flag: ByteArray,
        val msg: String
    ) : ChatCommand() {

        // Compare the flag bytes by content, not by array reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This rejects null and any other class before the cast below, so the cast cannot
            // throw.
            if (javaClass != other?.javaClass) return false

            other as SetUserFlag

            if (!flag.contentEquals(other.flag)) return false
            if (msg != other.msg) return false

            return true
        }

        /**
         * This hashes the array by content to match equals, so two equal commands always give the
         * same hash, computed as 31 times the flag hash plus the msg hash.
         */
        override fun hashCode(): Int {
            var result = flag.contentHashCode()
            result = 31 * result + msg.hashCode()
            return result
        }
    }

    data class DetectLanguage(
        val userParam1: Int,
        val userParam2: Int,
        val msg: String
    ) : ChatCommand()

    data class SetNickName(
        val userNick: String,
        val type: Int
    ) : ChatCommand()

    data class SetManager(
        val userId: String,
        val enable: Boolean
    ) : ChatCommand()

    data class IceMode(
        val mode: Int
    ) : ChatCommand()

    data class Dumb(
        val userId: String,
        val lastMsg: String
    ) : ChatCommand()

    data class Block(
        val enable: Boolean
    ) : ChatCommand()

    data class Message(
        val msg: String,
        val type: Int
    ) : ChatCommand()

    data class Spam(
        val lastMsg: String,
        val type: Int
    ) : ChatCommand()

    data class SetBlackList(
        val broadNo: Int,
        val reqUserId: String,
        val userId: String
    ) : ChatCommand()

    data class ManagerMessage(
        val msg: String
    ) : ChatCommand()

    data class DirectMessage(
        val userId: String,
        val msg: String
    ) : ChatCommand()

    data class SetSlowMode(
        val roomNo: Int,
        val manualTime: Int
    ) : ChatCommand()

    /**
     * Like JoinComplete and UserList, this carries no data.
     */
    object Stop : ChatCommand()
}
