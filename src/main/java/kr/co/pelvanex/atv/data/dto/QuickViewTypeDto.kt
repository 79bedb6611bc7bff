/*
 * Serializable holder of optional data and errors; absent fields take the defaults.
 */
package kr.co.pelvanex.atv.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QuickViewTypeDto(
    val data: Data? = null,
    val errors: List<Error>? = emptyList()
)
