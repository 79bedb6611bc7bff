/*
 * Response wrapper: result must be present, while absent data decodes to null.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FavoriteBjDto(
    val result: Int,
    val data: FavoriteBjDtatDto? = null,
)
