/*
 * Result code, a message read from the key message rather than remsg, and a CommonDataDto that
 * stays null when absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kr.co.pelvanex.atv.data.dto.kt.common.CommonDataDto

@Keep
@Serializable
data class ResultFavoriteDto(
    val result: Int,
    val message: String = "",
    val data: CommonDataDto? = null,
)
