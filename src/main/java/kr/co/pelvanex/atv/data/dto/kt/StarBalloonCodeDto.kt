/*
 * Reads the uppercase RESULT and MSG keys; the message defaults to empty.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarBalloonCodeDto(
    @SerialName("RESULT")
    val result: Int,
    @SerialName("MSG")
    val message: String = "",
) {
    /**
     * Only a result of exactly 1 counts as success.
     */
    fun isSuccess() = result == 1
}
