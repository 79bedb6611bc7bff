/*
 * Decodes login response JSON via kotlinx.serialization, mapping snake_case keys onto Kotlin
 * properties.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing JSON keys decode to empty strings or zero rather than throw.
 */
@Serializable
@Keep
data class LoginInfoDto(
    val uid: String = "",
    val unick: String = "",
    @SerialName("join_cc") val joinCc: String = "",
    val szTicket: String = "",
    @SerialName("user_ticket") val userTicket: String = "",
    @SerialName("useSecondPwd") val isSecondPasswordUse: Int = 0,
    @SerialName("refresh_token") val refreshToken: String = "",
)
