/*
 * Holds one season's code and description, read from snake_case JSON keys.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields fall back to empty strings when their keys are absent.
 */
@Serializable
@Keep
data class EsportsSeasonDto(
    @SerialName("season_code")
    val seasonCode: String = "",
    @SerialName("season_desc")
    val seasonDesc: String = ""
)
