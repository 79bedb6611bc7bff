/*
 * Describes one file entry of a video's info payload, mapping the JSON's snake_case keys onto
 * Kotlin properties.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode as zero or an empty string instead of failing.
 */
@Serializable
@Keep
data class VodVideoInfoDataFileDto(
    @SerialName("idx")
    val index: Int = 0,
    val grade: Int = 0,
    @SerialName("hide")
    val isHide: String = "",
    val duration: Int = 0,
    @SerialName("file_order")
    val fileOrder: Int = 0,
    val file: String = "",
    @SerialName("file_type")
    val fileType: String = "",
    @SerialName("file_info_kye")
    val fileInfoKey: String = "",
    val chat: String = "",
)
