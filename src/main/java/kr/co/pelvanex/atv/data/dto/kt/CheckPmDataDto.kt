/*
 * Carries the start_time, end_time and msg strings of a serialized object; an absent key decodes
 * as an empty string.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CheckPmDataDto(
    @SerialName("start_time")
    val startTime: String = "",
    @SerialName("end_time")
    val endTime: String = "",
    @SerialName("msg")
    val message: String = ""
)
