/*
 * Holds a serializable response with a result code, plus a message and certificate code that
 * default to empty.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QrCodeGenerateDto(
    val result: Int,
    @SerialName("msg")
    val message: String = "",
    @SerialName("cert_code")
    val certCode: String = ""
) {
    /**
     * Only a result of exactly 1 counts as success.
     */
    fun isSuccess() = (result == 1)
}
