/*
 * Models a live video payload for kotlinx.serialization; the JSON key bridge_host fills
 * bridgeHost, and absent fields fall back to empty, zero or null.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LiveVideoDataDto(
    @SerialName("bridge_host")
    val bridgeHost: String = "",
    val code: Int = 0,
    val message: String = "",
    val url: String = "",
    val info: LiveVideoDataInfoDto? = null
)
