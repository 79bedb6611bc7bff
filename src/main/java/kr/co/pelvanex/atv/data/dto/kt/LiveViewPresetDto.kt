/*
 * Holds one live-view preset decoded with kotlinx.serialization; labelResolution reads the JSON
 * key label_resolution.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode to empty strings or zero bps.
 */
@Keep
@Serializable
data class LiveViewPresetDto(
    val label: String = "",
    @SerialName("label_resolution")
    val labelResolution: String = "",
    val name: String = "",
    val bps: Int = 0
)
