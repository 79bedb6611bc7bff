/*
 * Carries two tier nicknames read from the JSON keys tier1_nick and tier2_nick; either one
 * defaults to empty when its key is absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VodTierNicknameDataDto(
    @SerialName("tier1_nick")
    val tier1Nick: String = "",
    @SerialName("tier2_nick")
    val tier2Nick: String = "",
)
