/*
 * Decodes a VOD category response in which result has no default and must be present, while a
 * missing data key yields an empty list.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VodCategoryDto(
    val result: Int,
    @SerialName("data") val list: List<VodCategoryDataDto> = listOf(),
) {
    /**
     * Only a result of exactly 1 counts as success.
     */
    fun isSuccess(): Boolean = result == 1
}
