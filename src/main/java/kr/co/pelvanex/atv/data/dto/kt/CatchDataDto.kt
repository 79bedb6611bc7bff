/*
 * Holds one catch post as decoded from JSON, with each snake_case key bound to a camelCase
 * property through @SerialName, and nested file entries decoded into a list of CatchFileDto.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to 0, an empty string, false or an empty
 * list instead of failing. Each JSON value must still match the declared type. For example,
 * is_password and share_yn are numbers, while is_favorite, is_like and is_full are booleans.
 * Title_no is a number but org_title_no is a string, so a value of the other kind makes decoding
 * throw.
 */
@Serializable
@Keep
data class CatchDataDto(
    @SerialName("station_no")
    val stationNo: Int = 0,

    @SerialName("bbs_no")
    val bbsNo: Int = 0,

    @SerialName("auth_no")
    val authNo: Int = 0,

    @SerialName("writer_id")
    val writerId: String = "",

    @SerialName("bj_id")
    val bjId: String = "",

    @SerialName("bj_nick")
    val bjNick: String = "",

    @SerialName("share_yn")
    val shareYn: Int = 0,

    val title: String = "",

    @SerialName("title_no")
    val titleNo: Int = 0,

    @SerialName("writer_nick")
    val writerNick: String = "",

    val content: String = "",
    val grade: Int = 0,

    @SerialName("is_password")
    val isPassword: Int = 0,

    val thumb: String = "",
    val flag: String = "",

    @SerialName("file_type")
    val fileType: String = "",

    @SerialName("region_type")
    val regionType: Int = 0,

    val hashtags: String = "",

    @SerialName("memo_cnt")
    val memoCnt: Int = 0,

    @SerialName("view_cnt")
    val viewCnt: Int = 0,

    @SerialName("recommend_cnt")
    val recommendCnt: Int = 0,

    @SerialName("original_user_id")
    val originalUserId: String = "",

    @SerialName("original_user_nick")
    val originalUserNick: String = "",

    @SerialName("catch_type")
    val catchType: String = "",

    @SerialName("write_tm")
    val writeTm: String = "",

    @SerialName("write_timestamp")
    val writeTimestamp: Int = 0,

    val category: Int = 0,

    @SerialName("vod_category")
    val vodCategory: Int = 0,

    val files: List<CatchFileDto> = listOf(),

    @SerialName("station_logo")
    val stationLogo: String = "",

    @SerialName("category_name")
    val categoryName: String = "",

    @SerialName("is_favorite")
    val isFavorite: Boolean = false,

    @SerialName("is_like")
    val isLike: Boolean = false,

    @SerialName("paid_promotion")
    val paidPromotion: Int = 0,

    @SerialName("org_title_no")
    val orgTitleNo: String = "",

    @SerialName("rec_detail")
    val recDetail: String = "",

    @SerialName("list_data_type")
    val listDataType: String = "",

    @SerialName("list_data_detail")
    val listDataDetail: String = "",

    @SerialName("file_resolution")
    val fileResolution: String = "",

    @SerialName("is_full")
    val isFull: Boolean = false,

    @SerialName("list_idx")
    val listIdx: String = "",
)
