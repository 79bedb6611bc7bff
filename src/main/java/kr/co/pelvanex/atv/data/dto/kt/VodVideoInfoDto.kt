/*
 * Serializable envelope with an integer result and an optional payload that defaults to null when
 * absent.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VodVideoInfoDto(
    val result: Int,
    val data: VodVideoInfoDataDto? = null
)
