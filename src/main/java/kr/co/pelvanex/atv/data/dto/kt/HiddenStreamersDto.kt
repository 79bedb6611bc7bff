/*
 * Decodes a server reply: result code, optional message, and hidden streamer strings read from the
 * data key.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HiddenStreamersDto(
    val result: Int,
    val message: String = "",
    @SerialName("data") val hiddenStreamers: List<String> = emptyList(),
) {
    /**
     * Only result 1 means success.
     */
    val isFailed get() = result != 1
}
