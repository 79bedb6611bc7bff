/*
 * Decodes the tier1 and tier2 JSON arrays into two separate object lists.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key yields an empty list, not a decoding error.
 */
@Keep
@Serializable
data class PersonalconTierDataDto(
    @SerialName("tier1")
    val tier1PersonalConObjects: List<PersonalConObjectDto> = emptyList(),
    @SerialName("tier2")
    val tier2PersonalConObjects: List<PersonalConObjectDto> = emptyList()
)
