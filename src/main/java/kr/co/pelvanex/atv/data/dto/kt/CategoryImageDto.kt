/*
 * Decodes a response with a required RESULT code and a DATA list of category images, which is
 * empty when the key is absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CategoryImageDto (
    @SerialName("RESULT")
    val result: Int,
    @SerialName("DATA")
    val list: List<CategoryImageDataDto> = emptyList(),
)
