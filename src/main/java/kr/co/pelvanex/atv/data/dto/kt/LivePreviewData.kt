/*
 * Carries a live preview response payload decoded by kotlinx.serialization; every field has a
 * default, so absent JSON keys yield empty strings, zero or an empty info object.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LivePreviewData(
    @SerialName("bridge_host")
    val bridgeHost: String = "",
    @SerialName("info")
    val previewInfo: LivePreviewInfo = LivePreviewInfo(),
    @SerialName("code")
    val code: Int = 0,
    @SerialName("message")
    val message: String = "",
)
