/*
 * Decodes a reply with a required result code and a message that defaults to empty when absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RemoveFavStreamerDto(
    val result: Int,
    val message: String = "",
)
