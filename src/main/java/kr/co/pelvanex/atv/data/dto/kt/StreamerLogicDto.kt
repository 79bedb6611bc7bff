/*
 * Decodes a response with a numeric result, where success means exactly 1.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StreamerLogicDto(
    val result: Int,
    val message: String = "",
    val data: StreamerLogicDataDto? = null
) {
    val isSuccess: Boolean get() = result == 1
    val isFailed: Boolean get() = result != 1

    val resultMessage: String
        get() {
            // Non-null data with an empty message yields empty, not the top-level message.
            if (isFailed) return data?.message ?: message
            return message
        }
}
