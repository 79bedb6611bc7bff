/*
 * Immutable model of a Creative element: its id attribute and optional Linear and CompanionAds
 * children, which stay null when absent.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Creative")
@Keep
data class Creative(
    @Attribute(name = "id")
    val id: String = "",

    @Element(name = "Linear")
    val linear: Linear? = null,

    @Element(name = "CompanionAds")
    val companionAds: CompanionAds? = null
)
