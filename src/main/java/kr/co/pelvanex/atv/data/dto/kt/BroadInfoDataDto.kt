/*
 * Holds one broadcast record decoded from JSON by kotlinx.serialization. Each snake_case key maps
 * to one Kotlin property, and the class stores the values without changing them.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BroadInfoDataDto(
    @SerialName("station_no") val stationNo: Int,
    @SerialName("writer_id") val writerId: String = "",
    @SerialName("writer_nick") val writerNick: String = "",
    @SerialName("write_tm") val writerTm: String = "",
    @SerialName("grade") val grade: Int = 0,
    @SerialName("total_file_duration") val totalFileDuration: Long = 0,
    @SerialName("file_resolution") val fileResolution: String = "",
    @SerialName("file_type") val fileType: String = "",
    @SerialName("view_cnt") val viewCount: Int = 0,
    @SerialName("recommend_cnt") val recommendCount: Int = 0,
    @SerialName("category") val category: String = "",
    @SerialName("category_name") val categoryName: String = "",
    @SerialName("broad_start") val broadStart: String = "",
    @SerialName("live_view_cnt") val liveViewCount: Int = 0,
    @SerialName("fan_cnt") val fanCount: Int = 0,
    @SerialName("today_fav_cnt") val todayFavoriteCount: Int = 0,
    @SerialName("total_view_cnt") val totalViewCount: Int = 0,
    @SerialName("origin_bj_id") val originBjId: String = "",
    @SerialName("origin_bj_nick") val originBjNick: String = "",
)
