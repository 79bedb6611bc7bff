/*
 * Holds the top-level search response decoded from JSON; only result is required, so decoding
 * fails without it, and the JSON key t fills contentsType.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SearchDto(
    val result: Int,
    val logic: String = "",
    val charset: String = "",
    @SerialName("t") val contentsType: String = "",
    val processTm: Int = 0,
    val from: String = "",
    val data: SearchDataDto? = null
)
