/*
 * Holds two TierDataDto lists, each decoding as empty when its key is absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SignatureEmoticonTierDto(
    val tier1: List<TierDataDto> = emptyList(),
    val tier2: List<TierDataDto> = emptyList(),
)
