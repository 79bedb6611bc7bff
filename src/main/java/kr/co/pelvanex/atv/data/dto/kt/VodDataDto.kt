/*
 * Holds one page of a VOD list decoded with kotlinx.serialization, and isHasMore turns the
 * server's more_yn text into a flag.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to zero, empty text or an empty list.
 */
@Keep
@Serializable
data class VodDataDto(
    @SerialName("list_cnt")
    val lisCount: Int = 0,
    @SerialName("more_yn")
    val hasMoreList: String = "",
    @SerialName("total_cnt")
    val totalCount: Int = 0,
    @SerialName("list_type")
    val listType: String = "",
    @SerialName("list")
    val list: List<VideoDto> = emptyList()
) {
    // The server sends "Y" when more items can be loaded
    val isHasMore: Boolean
        get() = hasMoreList == "Y"
}
