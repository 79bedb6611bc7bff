/*
 * Carries an OTP authentication reply's code and message, read from the JSON keys code and msg;
 * absent keys decode as empty strings.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OtpAuthDto(
    val code: String = "",
    @SerialName("msg")
    val message: String = ""
)
