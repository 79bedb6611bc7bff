/*
 * Decoded with kotlinx.serialization from snake_case JSON keys into a result code, two flags, a
 * list of SignatureDataDto entries and optional event data.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only result has no default, so decoding fails without it; other missing keys become false, an
 * empty list or null.
 */
@Keep
@Serializable
data class SignatureBalloonDataDto (
    val result: Int,
    @SerialName("is_signature")
    val isSignature: Boolean = false,
    @SerialName("is_event_starballoon")
    val isEventStarballoon: Boolean = false,
    @SerialName("signature_data")
    val signatureDatas: List<SignatureDataDto> = listOf(),
    @SerialName("event_data")
    val eventData: EventDataDto? = null
)
