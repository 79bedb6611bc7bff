/*
 * Holds the groups list, which decodes as empty when the JSON omits it.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PreferBroadDataDto(
    val groups: List<PreferBroadGroupDto> = listOf()
)
