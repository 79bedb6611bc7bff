/*
 * Serializable tier entry reading snake_case keys black_keyword and tier_type, where absent fields
 * decode as empty strings or 0.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TierDataDto(
    val title: String = "",
    @SerialName("black_keyword") val blackKeyword: String = "",
    @SerialName("tier_type") val tierType: Int = 0
)
