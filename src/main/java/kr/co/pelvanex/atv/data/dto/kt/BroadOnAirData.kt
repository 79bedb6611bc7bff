/*
 * Serializable payload of code, message and url; missing fields decode to zero or empty strings.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BroadOnAirData(
    val code: Int = 0,
    val message: String = "",
    val url: String = ""
)
