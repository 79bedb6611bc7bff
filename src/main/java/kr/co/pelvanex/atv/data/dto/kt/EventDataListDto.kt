/*
 * Carries one event entry decoded from JSON, renaming snake_case keys; missing fields default to
 * empty strings or zero.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EventDataListDto(

    val number: String = "",

    @SerialName("filename")
    val fileName: String = "",

    @SerialName("img_url")
    val imageUrl: String = "",

    val date: Int = 0,
)
