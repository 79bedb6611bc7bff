/*
 * Deserializable response whose required result comes with tier data and a version, both
 * defaulting when missing.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SignatureEmoticonDataDto(
    val result: Int,
    val data: SignatureEmoticonTierDto = SignatureEmoticonTierDto(),
    val version: Int = 0,
)
