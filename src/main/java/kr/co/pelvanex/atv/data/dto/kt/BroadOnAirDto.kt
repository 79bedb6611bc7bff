/*
 * Serializable on-air response whose result and data default when absent, so a missing result
 * reads as failure in isSuccess.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BroadOnAirDto(
    val result: Int = 0,
    val data: BroadOnAirData = BroadOnAirData()
) {
    fun isSuccess(): Boolean = result == 1  // result가 1인 경우 성공으로 간주
}
