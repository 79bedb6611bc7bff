/*
 * Holds one decoded error with its message, nested code details, source locations and path.
 */
package kr.co.pelvanex.atv.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Error(
    val extensions: Extensions,
    val locations: List<Location>,
    val message: String,
    val path: List<String>,
)
