/*
 * Defines a closed set of commands: a configurable Start, argument-free Play, Pause and Stop
 * singletons, and value commands for mute, volume, seeking, audio-only mode and frame insertion.
 * Because the class is sealed, a `when` over SimpleCommand can cover every case without an else
 * branch.
 */
package com.pelvanex.mobile.sdk.player.live.input

sealed class SimpleCommand {
    /**
     * Every field is a var with a default, so an empty Start can be created and filled in later;
     * buffers default to 2000 and 5000 ms.
     */
    data class Start(
        var width: Int = 0,
        var height: Int = 0,
        var sampleRate: Int = 0,
        var channels: Int = 0,
        var startBufferMillis: Int = 2000,
        var bufferMillis: Int = 5000,
        var url: String = ""
    ) : SimpleCommand()
    /**
     * Singleton objects compare by identity and carry no state.
     */
    object Play: SimpleCommand()
    object Pause: SimpleCommand()
    object Stop: SimpleCommand()
    data class Mute(val enable: Boolean) : SimpleCommand()
    data class Volume(val volume: Float) : SimpleCommand()
    data class SeekTo(val positionMs: Long) : SimpleCommand()
    data class ChangeMode(val isAudioOnly: Boolean) : SimpleCommand()
    data class InsertFrame(
        val pts: Long,
        val frameType: String,
        val size: Int,
        val mediaBuffer: ByteArray,
        val sequenceNumber: Long,
    ) : SimpleCommand() {
        // The frame bytes are compared by content, not by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Rejects null and any other runtime class before the cast below.
            if (javaClass != other?.javaClass) return false

            other as InsertFrame

            if (pts != other.pts) return false
            if (frameType != other.frameType) return false
            if (size != other.size) return false
            if (!mediaBuffer.contentEquals(other.mediaBuffer)) return false
            return sequenceNumber == other.sequenceNumber
        }

        /**
         * Uses contentHashCode to match equals, so frames with equal bytes always hash alike.
         */
        override fun hashCode(): Int {
            var result = pts.hashCode()
            result = 31 * result + frameType.hashCode()
            result = 31 * result + size
            result = 31 * result + mediaBuffer.contentHashCode()
            result = 31 * result + sequenceNumber.hashCode()
            return result
        }
    }
}
