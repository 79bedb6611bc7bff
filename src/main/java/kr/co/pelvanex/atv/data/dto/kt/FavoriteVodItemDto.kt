/*
 * Holds one item of a favorite VOD list decoded with kotlinx.serialization, mapping snake_case
 * JSON keys onto properties whose defaults let absent fields decode to empty strings, zero or
 * false. Its computed properties choose which user id, thumbnail and read-count text callers
 * should display, without changing the stored fields.
 */
package kr.co.pelvanex.atv.data.dto.kt

import app.common.AppUtils
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ATV 즐겨찾기 VOD 목록의 개별 VOD 아이템 DTO.
 */
@Serializable
@Keep
data class FavoriteVodItemDto(
    @SerialName("title_no")            val titleNo: String = "",
    @SerialName("station_no")          val stationNo: String = "",
    @SerialName("bbs_no")              val bbsNo: String = "",
    @SerialName("title_name")          val titleName: String = "",
    val thumb: String = "",
    val thumbnail: String = "",
    @SerialName("file_type")           val fileType: String = "",
    @SerialName("read_cnt")            val readCount: String = "",
    @SerialName("like_cnt")            val likeCount: String = "",
    @SerialName("comment_cnt")         val commentCount: String = "",
    @SerialName("reg_date")            val regDate: String = "",
    @SerialName("reg_timestamp")       val regTimestamp: Long = 0,
    val duration: String = "",
    @SerialName("user_nick")           val userNick: String = "",
    @SerialName("user_id")             val userId: String = "",
    @SerialName("ucc_type")            val uccType: String = "",
    val category: String = "",
    val grade: String = "",
    @SerialName("is_password")         val isPassword: String = "",
    @SerialName("last_view_duration")  val lastViewDuration: Int = 0,
    @SerialName("total_duration")      val totalDuration: Int = 0,
    @SerialName("thumb_move")          val thumbMove: String = "",
    @SerialName("is_subscribe")        val isSubscribe: Boolean = false,
    @SerialName("is_fanclub")          val isFanclub: Boolean = false,
    val scheme: String = "",
    @SerialName("broad_no")            val broadNo: String = "",
    @SerialName("original_user_id")    val originalUserId: String = "",
    @SerialName("original_user_nick")  val originalUserNick: String = "",
) {

    /**
     * `original_user_id` 가 있으면 그것을, 아니면 `user_id` 를 반환한다.
     */
    val targetId: String
        get() = if (originalUserId.isNotEmpty()) originalUserId else userId

    // Falls back through three thumbnail fields and takes the first non-empty one; if all three
    // are empty, the result is the empty thumbMove.
    val realThumbnail: String
        get() = when {
            // Keeping thumb first means it wins even when thumbnail is also set, so reordering
            // these branches changes which image is shown.
            thumb.isNotEmpty() -> thumb
            thumbnail.isNotEmpty() -> thumbnail
            else -> thumbMove
        }

    // A readCount that already has a comma, such as "1,234", is returned unchanged rather than
    // passed to AppUtils.formatNumberString; any other value, including an empty one, goes to the
    // formatter.
    val readCountWithComma: String
        get() = if (readCount.contains(",")) readCount else AppUtils.formatNumberString(readCount)
}
