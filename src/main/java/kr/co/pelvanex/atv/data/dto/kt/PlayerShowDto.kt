/*
 * Holds a decoded show response with an integer result and optional sections.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only result is required; other absent keys decode as an empty string or null.
 */
@Keep
@Serializable
data class PlayerShowDto(
    val result: Int,
    @SerialName("bridge_host")
    val bridgeHost: String = "",
    val info: PlayerShowInfoDto? = null,
    val next: PlayerShowNextDto? = null
)
