/*
 * Serializable response pairing an integer result with broadcast info data that may be absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BroadInfoDto(
    val result: Int,
    val data: BroadInfoDataDto? = null
)
