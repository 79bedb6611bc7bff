/*
 * Wraps the list of Tracking children of a TrackingEvents element, defaulting to an empty list.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "TrackingEvents")
@Keep
data class TrackingEvents(@Element(name = "Tracking") val trackingList: List<Tracking> = emptyList())
