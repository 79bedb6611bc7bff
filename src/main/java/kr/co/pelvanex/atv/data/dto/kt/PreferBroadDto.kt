/*
 * Response envelope holding the groups data under key data, plus a result code and a message.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PreferBroadDto(
    @SerialName("data")
    val preferBroadDataDto: PreferBroadDataDto = PreferBroadDataDto(),
    val result: String = "",
    val message: String? = ""
) {
    /**
     * A result of "1" succeeds; text that does not parse as an integer counts as 0 and fails.
     */
    fun isSuccess(): Boolean = (result.toIntOrNull() ?: 0) == 1
}
