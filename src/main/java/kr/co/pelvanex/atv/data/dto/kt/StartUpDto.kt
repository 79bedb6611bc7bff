/*
 * Decodes the startup payload's SDK config and mobile-lab sections from JSON.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import b9.H_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "sdk_config" gives null, but a missing "mobilelab" gives a default MobileLabDto, so
 * that field is never null.
 */
@Keep
@Serializable
data class StartUpDto(
    @SerialName("sdk_config")
    val sdkConfig: H_2? = null,
    @SerialName("mobilelab")
    val mobileLabDto: MobileLabDto = MobileLabDto()
)
