/*
 * Wraps the list of Companion entries found inside a CompanionAds XML element.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "CompanionAds")
@Keep
data class CompanionAds(
    @param:Element(name = "Companion") val companion: List<Companion> = emptyList(),
)
