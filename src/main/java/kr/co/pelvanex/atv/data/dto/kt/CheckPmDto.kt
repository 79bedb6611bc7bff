/*
 * Wraps a result code, a force-update flag and a nested CheckPmDataDto, all decoded by
 * kotlinx.serialization.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only CHECK_PM_RESULT lacks a default, so decoding fails without it; the missing flag becomes
 * false and missing data null.
 */
@Serializable
@Keep
data class CheckPmDto(
    @SerialName("CHECK_PM_RESULT") val result: Int,
    @SerialName("IS_FORCE_UPDATE") val isForceUpdate: Boolean = false,
    @SerialName("CHECK_PM_DATA") val data: CheckPmDataDto? = null
)
