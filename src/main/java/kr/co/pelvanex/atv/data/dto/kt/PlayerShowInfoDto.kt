/*
 * Serializable holder of two integers and show info read from the JSON key "list"; missing keys
 * default to zero or null.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PlayerShowInfoDto(
    val up: Int = 0,
    val follow: Int = 0,
    @SerialName("list")
    val info: PlayerShowingInfoDto? = null,
)
