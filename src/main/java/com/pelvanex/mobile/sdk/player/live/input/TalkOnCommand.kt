/*
 * Models the talk-on commands a live player accepts as sealed LiveCommand subtypes, so a when over
 * them can be exhaustive; commands without data are singletons.
 */
package com.pelvanex.mobile.sdk.player.live.input

sealed class TalkOnCommand : LiveCommand() {

    data class Request(
        val broadNo: Int,
        val bjId: String,
        val userId: String,
        val userNick: String,
        val isAdult: Boolean,  // 뷰어의 성인 여부
        val userGrade: Int     // 뷰어의 등급
    ) : TalkOnCommand()

    /**
     * Only Accept gives reason a default of 0, so callers may omit it here but must pass it to
     * Reject.
     */
    data class Accept(
        val broadNo: Int,
        val bjId: String,
        val userId: String,
        val userNick: String,
        val isInvite: Boolean,
        val reason: Int = 0,
        val roomNo: Long,
        val serverUrl: String,
        val enableMic: Boolean,
        val enableCamera: Boolean,
        val enableFrontCamera: Boolean
    ) : TalkOnCommand()

    data class Reject(
        val broadNo: Int,
        val bjId: String,
        val userId: String,
        val userNick: String,
        val isInvite: Boolean,
        val reason: Int,
    ) : TalkOnCommand()

    /**
     * Mic, Camera and Cancel use var fields, so they can change after construction, which also
     * changes their equality and hash.
     */
    data class Mic(
        var userId: String,
        var enable: Boolean
    ) : TalkOnCommand()

    data class Camera(
        var userId: String,
        var enable: Boolean
    ) : TalkOnCommand()

    data class Cancel(
        var broadNo: Int,
        var bjId: String,
        var userId: String,
        var userNick: String
    ) : TalkOnCommand()
    object SwitchCamera : TalkOnCommand()
    object Stop : TalkOnCommand()
}
