/*
 * Wraps optional show info read from the JSON key "info", which is null when the key is absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PlayerShowNextDto(
    val info: PlayerShowingInfoDto? = null,
)
