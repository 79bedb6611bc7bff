/*
 * Describes one Linear XML element for TikXml binding: an optional skipoffset attribute, Duration
 * text, and nested TrackingEvents and MediaFiles elements, each defaulting to empty when built in
 * code.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Linear")
@Keep
data class Linear(
    @Attribute(name = "skipoffset") val skipOffset: String? = null,
    @PropertyElement(name = "Duration") val duration: String = "",
    @Element(name = "TrackingEvents") val trackingEvents: TrackingEvents = TrackingEvents(),
    @Element(name = "MediaFiles") val mediaFiles: MediaFiles = MediaFiles()
)
