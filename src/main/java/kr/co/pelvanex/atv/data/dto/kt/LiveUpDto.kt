/*
 * Decodes a result code and message from upper-case JSON keys; neither has a default, so both keys
 * must be present.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LiveUpDto(
    @SerialName("RESULT")
    val result: Int,
    @SerialName("MSG")
    val message: String,
)
