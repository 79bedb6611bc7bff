/*
 * Describes one MediaFile XML element: delivery, type, width, height and bitrate come from
 * attributes and the element's text becomes videoUrl, with ints defaulting to -1 and strings to
 * empty.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "MediaFile")
@Keep
data class MediaFile(
    @Attribute(name = "delivery") val delivery: String = "",
    @Attribute(name = "type") val type: String = "",
    @Attribute(name = "width") val width: Int = -1,
    @Attribute(name = "height") val height: Int = -1,
    @Attribute(name = "bitrate") val bitrate: Int = -1,
    @TextContent val videoUrl: String = ""
)
