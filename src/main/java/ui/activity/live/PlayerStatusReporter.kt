/*
 * Passes buffered info and player status data, with the application context, to
 * BufferedStatsReporter.report for this activity.
 */
package ui.activity.live

import N9.BufferedStatsReporter
import N9.PlayerBufferedInfo
import com.pelvanex.mobile.sdk.player.live.data.PlayerStatusData

fun LiveVideoActivity.reportPlayerStatus(
        bufferedInfo : PlayerBufferedInfo,
        data : PlayerStatusData
    ) {
        BufferedStatsReporter.report(applicationContext, bufferedInfo, data)
    }
