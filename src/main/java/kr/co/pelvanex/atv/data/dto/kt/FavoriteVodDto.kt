/*
 * Envelope for a favorite VOD response, with a result code.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FavoriteVodDto(
    val result: Int,
    val data: FavoriteVodDataDto? = null,
    val message: String? = null
) {
    /**
     * True only when result is exactly 1; any other code fails.
     */
    val isSuccess: Boolean
        get() = result == 1
}
