/*
 * Serializable holder of one required type string; decoding fails if it is absent.
 */
package kr.co.pelvanex.atv.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Used(
    val type: String
)
