/*
 * Pairs a line and column number marking one position of an error.
 */
package kr.co.pelvanex.atv.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Location(
    val column: Int,
    val line: Int,
)
