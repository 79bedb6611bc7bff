/*
 * Holds one gift-item record decoded from snake_case JSON by kotlinx.serialization, with nested
 * thumbnail entries.
 */
package kr.co.pelvanex.atv.data.dto.giftsender

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if version, url or archive is missing; the other keys may be absent and then
 * default to empty strings, zero times or an empty list.
 */
@Keep
@Serializable
data class GiftItemDataDto(
    val version: Int,
    val url: String,
    val archive: String,
    @SerialName("archive_webp") val archiveWebp:String = "",
    @SerialName("image_prefix") val imagePrefix:String = "",
    @SerialName("thumb_prefix") val thumbPrefix:String = "",
    @SerialName("start_time") val startTime:Long = 0,
    @SerialName("end_time") val endTime:Long = 0,
    @SerialName("list") val thumbList:List<ThumbItemDto> = emptyList(),
)
