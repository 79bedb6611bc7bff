/*
 * Maps a JSON object's FILENAME and MONTH keys; an absent key decodes as an empty file name or
 * month 0.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PersonalConObjectDto(
    @SerialName("FILENAME")
    val fileName: String = "",
    @SerialName("MONTH")
    val month: Int = 0
)
