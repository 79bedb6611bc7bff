/*
 * Top-level favorite-live response, where result is required while data and message decode as null
 * when absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FavoriteLiveDto(
    val result: Int,
    val data: FavoriteLiveDataDto? = null,
    val message: String? = null,
) {
    /**
     * Only result 1 counts as success, and every other code is failure.
     */
    val isSuccess: Boolean
        get() = result == 1
}
