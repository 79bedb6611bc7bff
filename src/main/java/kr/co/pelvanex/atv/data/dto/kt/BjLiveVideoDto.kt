/*
 * Holds one video entry decoded from JSON, mapping snake_case keys to Kotlin properties through
 * kotlinx.serialization. Every field is a String that defaults to empty, so a missing key decodes
 * without error, and counts, durations and times stay as text that callers must parse themselves.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep preserves this class and its members through code shrinking, so serialization still finds
 * them in release builds.
 */
@Keep
@Serializable
data class BjLiveVideoDto(
    @SerialName("station_no")
    val stationNo: String = "",
    @SerialName("bbs_no")
    val bbsNo: String = "",
    @SerialName("title_no")
    val titleNo: String = "",
    @SerialName("ucc_url")
    val uccUrl: String = "",
    @SerialName("thumb")
    val thumb: String = "",
    @SerialName("thumb_list")
    val thumbList: String = "",
    @SerialName("memo_cnt")
    val memoCount: String = "",
    @SerialName("view_cnt")
    val viewCount: String = "",
    @SerialName("recommend_cnt")
    val recommendCount: String = "",
    @SerialName("title")
    val title: String = "",
    @SerialName("bj_id")
    val bjId: String = "",
    @SerialName("bj_nick")
    val bjNick: String = "",
    @SerialName("flag")
    val flag: String = "",
    @SerialName("grade")
    val grade: String = "",
    @SerialName("category")
    val category: String = "",
    @SerialName("vod_duration")
    val vodDuration: String = "",
    @SerialName("file_type")
    val fileType: String = "",
    @SerialName("ucc_type")
    val uccType: String = "",
    @SerialName("diff_time")
    val diffTime: String = ""
)
