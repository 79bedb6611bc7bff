/*
 * Pairs a required result code with optional data, which is null when the JSON omits it.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LiveVideoDto(
    val result: Int,
    val data: LiveVideoDataDto? = null
)
