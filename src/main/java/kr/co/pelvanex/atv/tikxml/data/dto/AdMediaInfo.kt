/*
 * Describes one ad media file: text fields default to empty, and width, height and bitrate default
 * to -1.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep

@Keep
data class AdMediaInfo(
    val delivery: String = "",
    val type: String = "",
    val width: Int = -1,
    val height: Int = -1,
    val bitrate: Int = -1,
    val videoUrl: String = ""
)
