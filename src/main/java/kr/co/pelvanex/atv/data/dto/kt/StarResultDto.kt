/*
 * Decodes an upper-case RESULT and MSG reply; a missing MSG leaves an empty message.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StarResultDto(
    @SerialName("RESULT")
    val result: Int,
    @SerialName("MSG")
    val message: String = ""
) {
    /**
     * Any result other than 1, including 0 or negatives, reads as failure.
     */
    val isSuccess: Boolean get() = result == 1
}
