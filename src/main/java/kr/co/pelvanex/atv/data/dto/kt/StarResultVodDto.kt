/*
 * Models a decoded reply holding an integer result code and an optional message.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "result" is required, while a missing "msg" key decodes as an empty string.
 */
@Keep
@Serializable
data class StarResultVodDto(
    val result: Int,
    @SerialName("msg")
    val message: String = ""
) {
    /** result 가 1 이면 성공 */
    fun isSuccess(): Boolean = result == 1
}
