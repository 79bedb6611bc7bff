/*
 * Wraps the category list response and its result code.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LiveContentsListCategoryDto(
    val result: Int,
    val data: List<LiveCategoryListDataDto> = emptyList()
) {
    /**
     * Only 1 means success.
     */
    fun isSuccess() = result == 1
}
