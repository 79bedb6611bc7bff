/*
 * Decodes a search-word check response with kotlinx.serialization; every field has a default, so
 * missing keys still decode, and two helpers turn the flags into booleans.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CheckSearchDto(
    @SerialName("ret") val result: String = "",
    @SerialName("isstop") val isStop: String = "",
    @SerialName("use_cache") val isUseCache: String = "",
    @SerialName("stopword") val stopWord: String = "",
    @SerialName("origin") val origin: String = "",
    @SerialName("charset") val charset: String = "",
    @SerialName("from") val from: String = "",
    @SerialName("isIllegal") val isIllegal: Int = 0,
) {

    /**
     * Only exactly 1 counts; an absent key defaults to 0 and gives false.
     */
    fun isIllegalWord(): Boolean = isIllegal == 1

    /**
     * String comparison, so an empty default or "true" gives false.
     */
    fun isNotAvailableSearchWord(): Boolean = isStop == "1"
}
