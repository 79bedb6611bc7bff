/*
 * Carries a page of favorite BJ entries: whether more remain, a count, and the list, which is
 * empty when its key is absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FavoriteBjDtatDto(
    @SerialName("has_more_list")
    val hasMoreList: Boolean = false,

    @SerialName("bj_count")
    val bjCount: Int = 0,

    @SerialName("bj_list")
    val bjList: List<FavoriteBjItemDto> = emptyList(),
)
