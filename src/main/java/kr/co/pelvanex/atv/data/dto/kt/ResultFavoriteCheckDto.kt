/*
 * Result code plus a data string, which is empty when the field is absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResultFavoriteCheckDto(
    val result: Int,
    val data: String = "",
)
