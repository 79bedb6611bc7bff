package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a SerialName, logo reads the JSON key "logo" unchanged; Keep stops code shrinking from
 * removing or renaming the class.
 */
@Serializable
@Keep
data class CopyrightDto(
    @SerialName("user_id")
    val userId: String = "",
    @SerialName("user_nick")
    val userNick: String = "",
    @SerialName("del_flag")
    val deleteFlag: String = "",
    @SerialName("del_reg_date")
    val deleteRegDate: String = "",
    @SerialName("del_date")
    val deleteDate: String = "",
    val logo: String = ""
)
