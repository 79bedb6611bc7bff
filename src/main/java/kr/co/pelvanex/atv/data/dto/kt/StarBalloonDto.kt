/*
 * Pairs a result code with optional balance data; only result 1 counts as success.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StarBalloonDto(
    val result: Int,
    val data: StarBalloonDataDto? = null
) {
    val isSuccess: Boolean get() = result == 1
}
