/*
 * Named group of event entries; absent fields decode as an empty name and an empty list.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EventDataDto(
    val name: String = "",
    val list: List<EventDataListDto> = emptyList()
)
