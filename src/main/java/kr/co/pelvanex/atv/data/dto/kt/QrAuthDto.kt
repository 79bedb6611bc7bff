/*
 * Decodes a QR authorization response, where only result is required.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class QrAuthDto(
  val result: Int,
  @SerialName("msg")
  val message: String = "",
  @SerialName("code")
  val authCode: String = "",
) {
  /**
   * Needs result 1 and a non-empty code, so result 1 without a code still fails.
   */
  fun isSuccess(): Boolean = result == 1 && authCode.isNotEmpty()
}
