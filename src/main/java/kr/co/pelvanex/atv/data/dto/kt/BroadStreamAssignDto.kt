/*
 * Holds a decoded stream-assignment response: a required integer result, with view URL and stream
 * status defaulting to empty when absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BroadStreamAssignDto(
    val result: Int,
    @SerialName("view_url") val viewUrl: String = "",
    @SerialName("stream_status") val streamStatus: String = "",
) {
    companion object
}
