/*
 * Response envelope with a required result code and an optional VOD page, which isSuccess checks.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EsportsVodDto(
    val result: Int,
    val data: EsportsVodDataDto? = null
) {
    /**
     * Result 1 without data still counts as failure.
     */
    fun isSuccess(): Boolean {
        return result == 1 && data != null
    }
}
