/*
 * Wraps the preview payload with a numeric result flag decoded from JSON.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LivePreviewDto(
    @SerialName("result")
    val result: Int = -1,
    @SerialName("data")
    val data: LivePreviewData = LivePreviewData(),
) {
    /**
     * Only 1 succeeds; a missing result key defaults to -1 and fails this check.
     */
    fun isSuccess() = result == 1
}
