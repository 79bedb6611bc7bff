/*
 * Wraps one required quickview object, read from the "quickview" key as quickView.
 */
package kr.co.pelvanex.atv.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Data(
    @SerialName("quickview") val quickView: QuickView
)
