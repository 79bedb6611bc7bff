/*
 * Describes one signature entry; every field has a default, so an empty JSON object decodes to
 * empty strings and a zero date.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SignatureDataDto (
    val number: String = "",
    @SerialName("signature_url")
    val signatureUrl: String = "",
    val date: Int = 0
)
