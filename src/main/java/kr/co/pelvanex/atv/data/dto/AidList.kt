/*
 * Holds one string per quality key, each empty by default, and names the first key whose string is
 * set.
 */
package kr.co.pelvanex.atv.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AidList(
    @SerializedName("auto") val auto: String = "",
    @SerializedName("original") val original: String = "",
    @SerializedName("hd") val hd: String = "",
    @SerializedName("sd") val sd: String = "",
    @SerializedName("hd8k") val hd8k: String = "",
    @SerializedName("hd4k") val hd4k: String = ""
) {
    /**
     * Order decides ties: with only sd and hd4k set it returns "sd"; with every field empty it
     * returns an empty string.
     */
    fun findNotEmpty(): String {
        return when {
            auto.isNotEmpty() -> "auto"
            original.isNotEmpty() -> "original"
            hd.isNotEmpty() -> "hd"
            sd.isNotEmpty() -> "sd"
            hd8k.isNotEmpty() -> "hd8k"
            hd4k.isNotEmpty() -> "hd4k"
            else -> ""
        }
    }
}
