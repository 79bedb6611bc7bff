/*
 * Wraps the startup reply: a result code, with the startup payload under "data".
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "data" key leaves startUpDto null.
 */
@Keep
@Serializable
data class StartUpRootDto(
    val result: Int,
    @SerialName("data")
    val startUpDto: StartUpDto? = null
)
