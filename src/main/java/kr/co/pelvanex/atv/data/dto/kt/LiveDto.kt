/*
 * Live response wrapper; result and data lack defaults, so decoding requires both.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LiveDto(
    val result: Int,
    val data: LiveDataDto,
) {
    companion object

    /**
     * Success means result is exactly 1; any other code fails.
     */
    fun isSuccess(): Boolean {
        return result == 1
    }
}
