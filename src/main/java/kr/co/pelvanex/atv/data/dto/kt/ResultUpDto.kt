/*
 * Decodes a result code with an optional message, which defaults to empty text when absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResultUpDto(
    val result : Int,
    val message : String = ""
)
