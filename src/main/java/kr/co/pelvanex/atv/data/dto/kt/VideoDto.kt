/*
 * Holds one video or live-broadcast entry decoded from JSON with kotlinx.serialization. Every
 * constructor field has a default, so a missing key decodes to an empty string, zero or false
 * rather than failing. The getters in the body choose among overlapping fields: a display title, a
 * live or recorded thumbnail, a read count with commas, and a user id. They hold no state and are
 * recomputed from the constructor values on every read.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import app.common.AppUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class VideoDto(
    val title: String = "",
    val thumbnail: String = "",
    @SerialName("thumbnail_large") val thumbnailLarge: String = "",
    val grade: Int = 0,
    val auth: String = "",
    @SerialName("is_password") val isPassword: Int = 0,
    @SerialName("view_cnt") val viewCount: Int = 0,
    @SerialName("memo_cnt") val memoCount: Int = 0,
    @SerialName("recommend_cnt") val recommendCount: Int = 0,
    val scheme: String = "",
    @SerialName("broad_type") val broadType: String = "",
    @SerialName("broad_cate_no") val broadCategoryNo: String = "",
    @SerialName("user_id") val userId: String = "",
    @SerialName("user_nick") val userNick: String = "",
    @SerialName("img_url") val imageUrl: String = "",
    @SerialName("broad_no") val broadNo: String = "",
    @SerialName("broad_start") val broadStart: String = "",
    @SerialName("total_view_cnt") val totalViewCount: Long = 0L,
    @SerialName("broad_bps") val broadBps: String = "",
    @SerialName("broad_resolution_origin") val broadResolutionOrigin: String = "",
    @SerialName("broad_resolution") val broadResolution: String = "",
    @SerialName("user_img") val userImage: String = "",
    @SerialName("center_ip") val centerIp: String = "",
    @SerialName("center_port") val centerPort: String = "",
    @SerialName("gate_ip") val gateIp: String = "",
    @SerialName("gate_port") val gatePort: String = "",
    @SerialName("chat_host") val chatHost: String = "",
    @SerialName("chat_no") val chatNo: String = "",
    @SerialName("cate_no") val cateNo: String = "",
    @SerialName("resource_manager") val resourceManager: String = "",
    val ftk: String = "",
    @SerialName("cdn_type") val cdnType: String = "",
    @SerialName("src_type") val srcType: String = "",
    val idx: String = "",
    @SerialName("vod_no") val vodNo: String = "",
    @SerialName("broad_title") val broadTitle: String = "",
    @SerialName("subtitle_url") val subtitleUrl: String = "",
    @SerialName("duration_second") val durationSecond: String = "",
    val duration: String = "",
    val up: String = "",
    val country: String = "",
    @SerialName("series_no") val seriesNo: String = "",
    @SerialName("season_no") val seasonNo: String = "",
    @SerialName("search_tag") val searchTag: String = "",
    val url: String = "",
    @SerialName("title_no") val titleNo: String = "",
    @SerialName("station_no") val stationNo: String = "",
    @SerialName("bbs_no") val bbsNo: String = "",
    @SerialName("file_type") val fileType: String = "",
    @SerialName("ucc_type") val uccType: String = "",
    @SerialName("reg_date") val regDate: String = "",
    val category: String = "",
    @SerialName("timestamp") val timeStamp: String = "",
    val type: String = "", // "live" == 라이브
    @SerialName("fan_flag") val fanFlag: Int = 0,
    @SerialName("subs_flag") val subsFlag: Int = 0,
    @SerialName("title_name") val titleName: String = "",
    val thumb: String = "",
    @SerialName("read_cnt") val readCount: String = "",
    @SerialName("like_cnt") val likeCount: String = "",
    @SerialName("comment_cnt") val commentCount: String = "",
    @SerialName("reg_timestamp") val regTimeStamp: Long = 0L,
    @SerialName("last_view_duration") val lastViewDuration: Int = 0,
    @SerialName("total_duration") val totalDuration: Int = 0,
    @SerialName("thumb_move") val thumbMove: String = "",
    @SerialName("is_subscribe") val isSubscribe: Boolean = false,
    @SerialName("is_fanclub") val isFanclub: Boolean = false,
    val hashtags: String = "",
    val content: String = "",
    @SerialName("board_idx") val boardIdx: Int = 0,
    @SerialName("board_title_no") val boardTitleNo: Int = 0,
    @SerialName("board_user_id") val boardUserId: String = "",
    @SerialName("bj_id") val bjId: String = "",
    @SerialName("bj_nick") val bjNick: String = "",
    val viewer: Int = 0,
    @SerialName("itemlogic") val itemLogic: String = "",
    @JsonNames("original_bj", "original_user_id") val originalUserId: String = "",
    @SerialName("original_user_nick") val originalUserNick: String = "",
    @SerialName("station_logo") val stationLogo: String = "",
    @SerialName("broad_img") val broadImage: String = "",
    @SerialName("broad_img_large") val broadImageLarge: String = "",
    val score: String = "",
) {
    // The match ignores case, so "live", "LIVE" and "Live" all count as live; any other value,
    // including the empty default, does not.
    val isLive: Boolean
        get() = type.equals("LIVE", ignoreCase = true)

    // Returns empty for any item that is not live. For a live item, broadImage is preferred over
    // broadImageLarge, and the chosen value is passed through AppUtils.addHttpPrefix. If both are
    // empty, the result is empty.
    val liveThumbnail: String
        get() = when {
            !isLive -> ""
            broadImage.isNotEmpty() -> AppUtils.addHttpPrefix(broadImage)
            broadImageLarge.isNotEmpty() -> AppUtils.addHttpPrefix(broadImageLarge)
            else -> ""
        }

    // When thumb is empty or type is live (in any case), a fixed .gif URL is built from broadNo,
    // even for a recorded item. For example, broadNo "123" read at time 1000 gives a URL ending in
    // "/123.gif?1000". The query changes on every read.
    val vodThumbnails: String
        get() = if (thumb.isEmpty() || "live".equals(type, true))
            "http://liveimg.streaming.example/" + broadNo + ".gif?" + System.currentTimeMillis()
        else
            AppUtils.addHttpPrefix(thumb)

    // A value that already holds a comma is returned as it is, so text that is already formatted
    // never goes through AppUtils.formatNumberString a second time. Any other value, including the
    // empty default, is passed to AppUtils.formatNumberString.
    val readCountWithComma: String
        get() = when {
            readCount.contains(",") -> readCount
            else -> AppUtils.formatNumberString(readCount)
        }

    // Falls back in order from titleName to broadTitle to title. Because every default is "", the
    // result is empty when none of the three keys was present.
    val titleText: String
        get() = when {
            titleName.isNotEmpty() -> titleName
            broadTitle.isNotEmpty() -> broadTitle
            else -> title
        }

    // Falls back in order from bjId to boardUserId to userId. For example, if bjId is "" and
    // boardUserId is "abc", the result is "abc".
    val targetHiddenId: String
        get() = when {
            bjId.isNotEmpty() -> bjId
            boardUserId.isNotEmpty() -> boardUserId
            else -> userId
        }
}
