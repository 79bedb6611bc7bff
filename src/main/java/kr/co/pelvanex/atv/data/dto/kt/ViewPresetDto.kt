/*
 * Holds one view preset decoded by kotlinx.serialization, reading title and resolution from the
 * label keys; every field has a default, so missing keys decode as empty strings or zero.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ViewPresetDto(
    @SerialName("label")
    val title: String = "",
    @SerialName("label_resolution")
    val resolution: String = "",
    val name: String = "",
    val bps: Int = 0,
)
