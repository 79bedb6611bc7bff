/*
 * Holds one decoded catch-list response; every field has a default, so absent JSON keys become 0,
 * false, an empty string or an empty list.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CatchDto(
    val result: Int = 0,
    @SerialName("list_cnt") val listCnt: Int = 0,
    @SerialName("is_more") val isMore: Boolean = false,
    @SerialName("next_titleNo") val nextTitleNo: String = "",
    @SerialName("first_video_grade") val firstVideoGrade: String = "",
    val data: List<CatchDataDto> = emptyList(),
    val code: Int = 0,
    val message: String = "",
    @SerialName("is_ad") val isAd: List<Int> = emptyList(),
    @SerialName("target_titleNo") val targetTitleNo: Int = 0,
    @SerialName("next_list_data_type") val nextListDataType: String = "",
) {
    /**
     * Only a result of exactly 1 counts as success, so a missing result key, which decodes to 0,
     * reads as failure.
     */
    fun isSuccess() = result == 1
}
