/*
 * Immutable model of an InLine element: the text of its AdTitle, Error and Impression children and
 * its nested Creatives, each with an empty default for direct construction.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "InLine")
@Keep
data class InLine(
    @PropertyElement(name = "AdTitle")
    val adTitle: String = "",

    @PropertyElement(name = "Error")
    val errorUrl: String = "",

    @PropertyElement(name = "Impression")
    val impressionUrl: String = "",

    @Element(name = "Creatives")
    val creatives: Creatives = Creatives()
)
