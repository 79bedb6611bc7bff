/*
 * Serializable result code plus a message read from the JSON key remsg, which is empty when
 * missing.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResultDto (
    val result: Int,
    @SerialName("remsg")
    val message: String = "",
)
