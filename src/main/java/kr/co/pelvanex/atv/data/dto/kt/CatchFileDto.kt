/*
 * Maps one file entry from JSON with kotlinx.serialization, binding snake_case keys such as
 * file_info_key onto camelCase properties.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode as empty strings or zero instead of
 * failing.
 */
@Serializable
@Keep
data class CatchFileDto(
    @SerialName("title_no")
    val titleNo: String = "",

    val grade: Int = 0,

    val hide: String = "",

    val duration: Int = 0,

    @SerialName("file_order")
    val fileOrder: Int = 0,

    val file: String = "",

    @SerialName("file_type")
    val fileType: String = "",

    @SerialName("file_info_key")
    val fileInfoKey: String = "",

    val name: String = "",

    val bitrate: String = "",

    val resolution: String = ""
)
