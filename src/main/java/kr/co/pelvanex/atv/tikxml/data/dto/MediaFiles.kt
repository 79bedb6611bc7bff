/*
 * Maps a MediaFiles XML element to its MediaFile children, an empty list when none appear.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "MediaFiles")
@Keep
data class MediaFiles(@Element(name = "MediaFile") val mediaFileList: List<MediaFile> = emptyList())
