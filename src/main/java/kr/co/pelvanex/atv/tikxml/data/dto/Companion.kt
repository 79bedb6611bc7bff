/*
 * Describes one Companion XML element as an immutable value: the id, width and height attributes
 * and the StaticResource, Title and Advertiser text children.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Companion")
@Keep
data class Companion(
    @param:Attribute(name = "id") val id: String = "",
    @param:Attribute(name = "width") val width: Int = -1,
    @param:Attribute(name = "height") val height: Int = -1,
    @param:PropertyElement(name = "StaticResource") val staticResource: String = "",
    @param:PropertyElement(name = "Title") val title: String = "",
    @param:PropertyElement(name = "Advertiser") val advertiser: String = "",
)
