/*
 * Reads the popular search words from the JSON key HOT, and decodes a missing key as an empty
 * list.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PopularSearchWordDto(
    @SerialName("HOT")
    val list: List<PopularSearchWordDataDto> = emptyList()
)
