/*
 * Models the broadcaster block of a recommended-VOD response, which kotlinx.serialization decodes
 * by mapping snake_case JSON keys through SerialName onto camelCase properties.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to empty strings, false, zero or an empty
 * list; more_yn and total_cnt are kept as raw strings, not parsed.
 */
@Keep
@Serializable
data class RecommendationVodDataBjDto(
    @SerialName("user_id")
    val userId: String = "",
    @SerialName("user_nick")
    val userNick: String = "",

    @SerialName("bj_id")
    val bjId: String = "",
    @SerialName("bj_nickname")
    val bjNickname: String = "",
    @SerialName("is_broad")
    val isBroad: Boolean = false,

    @SerialName("more_yn")
    val isMore: String = "",
    @SerialName("list_cnt")
    val listCount: Int = 0,
    @SerialName("total_cnt")
    val totalCount: String = "",
    @SerialName("list")
    val list: List<VideoDto> = listOf(),
)
