/*
 * Holds one video entry decoded from JSON through kotlinx.serialization, mapping snake_case keys
 * onto camelCase properties; thumb and category use their property names as keys.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so keys missing from the payload still decode. Counts,
 * durations and dates stay strings, which callers must parse themselves.
 */
@Serializable
@Keep
data class HotIssueVodDataDto(
    @SerialName("user_id")
    val userId: String = "",
    @SerialName("user_nick")
    val userNick: String = "",
    @SerialName("broad_title")
    val broadTitle: String = "",
    @SerialName("view_cnt")
    val viewCount: String = "",
    val thumb: String = "",
    @SerialName("pc_url")
    val pcUrl: String = "",
    @SerialName("vod_duration")
    val vodDuration: String = "",
    val category: String = "",
    @SerialName("vod_type")
    val vodType: String = "",
    @SerialName("title_no")
    val titleNo: String = "",
    @SerialName("reg_date")
    val regDate: String = "",
    @SerialName("station_no")
    val stationNo: String = "",
    @SerialName("file_type")
    val fileType: String = "",
    @SerialName("vod_category")
    val vodCategory: String = "",
)
