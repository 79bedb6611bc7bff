/*
 * Wraps a response's integer result code and an optional data payload.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EsportsDto(
    val result: Int,
    val data: EsportDataDto? = null
) {
    /**
     * Success needs both: a result of 1 with null data still counts as failure.
     */
    fun isSuccess(): Boolean {
        return result == 1 && data != null
    }
}
