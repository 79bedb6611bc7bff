/*
 * Decodes a result code with an optional message and data payload; missing fields become empty
 * text or null.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kr.co.pelvanex.atv.data.dto.kt.common.CommonDataDto

@Keep
@Serializable
data class ResultWatchLaterDto(
    val result : Int,
    val message : String = "",
    val data : CommonDataDto? = null
)
