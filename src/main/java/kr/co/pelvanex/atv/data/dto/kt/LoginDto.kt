/*
 * Decodes a login response whose numeric result code drives the two status checks below, while
 * remsg and info are optional.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * result has no default, so decoding fails when that key is absent.
 */
@Keep
@Serializable
data class LoginDto(
    val result: Int,
    @SerialName("remsg")
    val reMessage: String = "",
    @SerialName("info")
    val loginInfo: LoginInfoDto? = null
) {
    /**
     * Only code 1 counts as success.
     */
    val isSuccess: Boolean
        get() = result == 1

    /**
     * Code -1 marks an unavailable session, and any code other than 1 or -1 makes both checks
     * false.
     */
    val isSessionNotAvailable: Boolean
        get() = result == -1
}
