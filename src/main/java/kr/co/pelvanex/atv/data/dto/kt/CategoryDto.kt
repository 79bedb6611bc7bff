/*
 * Decodes a category response into a required result code, plus a total count and a video list
 * that default to zero and empty.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CategoryDto(
    @SerialName("result")
    val result: Int,
    @SerialName("list_total")
    val listTotalCount: Int = 0,
    @SerialName("list")
    val videoList: List<VideoDto> = listOf()
)
