/*
 * Serializable code-and-message pair; a missing message decodes as empty.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StreamerLogicDataDto(
    val code: Int,
    val message: String = ""
)
