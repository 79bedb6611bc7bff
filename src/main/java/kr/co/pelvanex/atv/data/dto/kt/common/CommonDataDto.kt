/*
 * Serializable code and message pair; either field defaults to an empty string when absent.
 */
package kr.co.pelvanex.atv.data.dto.kt.common

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CommonDataDto(
    val code: String = "",
    val message: String = ""
)
