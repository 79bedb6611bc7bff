/*
 * Decodes logout JSON; only result 1 is success, and a missing result defaults to 0.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LogoutDto(
    val result: Int = 0
) {
    fun isLogoutSuccess() = result == 1
}
