/*
 * Decodes a position lookup reply: result must be present, while a missing data key decodes as
 * empty text.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VodGetPositionDto(
    @SerialName("result")
    val result: Int,
    @SerialName("data")
    val data: String = ""
)
