/*
 * Wraps one required Used value; decoding fails if it is absent.
 */
package kr.co.pelvanex.atv.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QuickView(
    val used: Used,
)
