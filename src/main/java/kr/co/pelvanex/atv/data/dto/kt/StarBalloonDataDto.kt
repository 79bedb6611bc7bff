/*
 * Decodes balance fields from JSON, renaming bj_level and starballoon; defaults let absent keys
 * become zero, with sticker kept as text.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StarBalloonDataDto(
    @SerialName("bj_level")
    val bjLevel: Int = 0,
    @SerialName("starballoon")
    val starBalloon: Int = 0,
    val gold: Int = 0,
    val sticker: String = "0",
    val chocolate: Int = 0
)
