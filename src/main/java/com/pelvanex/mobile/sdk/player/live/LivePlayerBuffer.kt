/*
 * Adapts live playback buffering to how often stalls occur. Each buffering event should trigger
 * checkBufferingCount, which raises a shared counter when stalls come less than ten minutes apart
 * and lowers it otherwise. getDuration and getPendingCount both add that counter to their base
 * values, so frequent stalls lengthen the buffer. resetStatus clears the counter and timer. A
 * nonzero recommended size replaces the computed frame count for non-audio streams.
 */
package com.pelvanex.mobile.sdk.player.live

import com.pelvanex.mobile.sdk.player.live.data.PlayData
import util.AppLog

class LivePlayerBuffer {

    private val TAG = "SDK"

    private var bufferingCountPer10Minute = 0
    val DEFAULT_MIN_BUFFER_MS = 4000

    val DEFAULT_MIN_AUDIO_FRAME_COUNT = 8
    val PREVIEW_MIN_AUDIO_FRAME_COUNT = 2

    fun getDuration(videoQuality: String): Int {
        var bufferDuration = if (videoQuality == "audio") {
            6000
        } else {
            DEFAULT_MIN_BUFFER_MS
        }

        // Each counter step adds 500 ms; for example, video with a count of 4 gives 4000 + 2000 =
        // 6000.
        bufferDuration += (bufferingCountPer10Minute * 500)

        AppLog.d(TAG, "getBufferDuration : $bufferDuration")
        return bufferDuration
    }

    private var recommandBufferSize: Int = 0
    internal fun getPendingCount(data: PlayData?): Int {
        var miniumFrameCount = DEFAULT_MIN_AUDIO_FRAME_COUNT
        val isAudio = data?.quality == "audio"

        // Null data, the listed types with an empty branch, and any unlisted type all keep the
        // default of 8.
        when (data?.broadDeviceType) {
            2, 12, 13 -> {
                miniumFrameCount = 11
            }
            1 -> {
                miniumFrameCount = 9
            }

            6, 11, 0, 30, 40 -> {}
        }

        // Audio always starts from 12, ignoring device type; for example, device type 2 with a
        // count of 2 gives 11 + 2 = 13.
        val result = if (isAudio) {
            12
        } else {
            miniumFrameCount
        } + bufferingCountPer10Minute

        // For non-audio streams a recommended buffer size overrides the computed count.
        return if (isAudio) {
            result
        } else {
            val pendingFrameCount = if (recommandBufferSize == 0) {
                result
            } else {
                // The recommended size is divided into 500-unit steps, so 3000 gives 6, and the
                // counter is not added here.
                recommandBufferSize / 500
            }

            pendingFrameCount
        }
    }

    private var lastBufferStartTime: Long = 0

    fun checkBufferingCount() {
        // The first call only records the time; a zero timestamp marks that no buffering has been
        // seen yet.
        if (lastBufferStartTime == 0L) {
            lastBufferStartTime = System.currentTimeMillis()
            AppLog.d(TAG, "initTime:$lastBufferStartTime")
        } else {
            val elapsed = System.currentTimeMillis() - lastBufferStartTime
            AppLog.d(TAG, "elapsed:$elapsed")
            if (elapsed < 600000) {
                // The count only grows while it is at most 10, so it tops out at 12.
                if (bufferingCountPer10Minute <= 10) {
                    bufferingCountPer10Minute += 2
                }
            } else {
                if (bufferingCountPer10Minute > 0) {
                    bufferingCountPer10Minute--
                }
            }
            // The timestamp is updated on every later call, so each interval is measured from the
            // previous call.
            lastBufferStartTime = System.currentTimeMillis()
            AppLog.d(TAG, "elapsed:$elapsed count:$bufferingCountPer10Minute")
        }
    }

    //버퍼 자동증가하는 부분을 초기화한다.
    fun resetStatus() {
        bufferingCountPer10Minute = 0
        lastBufferStartTime = 0
    }

    fun setRecommandBufferSize(recommandBufferSize: Int) {
        this.recommandBufferSize = recommandBufferSize
        AppLog.d(TAG, "recommandBufferSize:${this.recommandBufferSize}")
    }
}
