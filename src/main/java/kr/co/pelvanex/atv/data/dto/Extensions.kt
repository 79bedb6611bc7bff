/*
 * Carries the numeric code and status code nested inside an error.
 */
package kr.co.pelvanex.atv.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Extensions(
    val code: Int,
    val statusCode: Int,
)
