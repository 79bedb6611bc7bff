/*
 * Holds one Tracking element as read by TrackingTypeAdapter: its event attribute, its optional
 * offset attribute, and its text content as url.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Tracking")
@Keep
data class Tracking(@Attribute(name = "event") val event: String = "",
@Attribute(name = "offset") val offset: String? = null,
@TextContent val url: String = "") {

}
