/*
 * Immutable model of a Creatives element holding its Creative children in document order.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Creatives")
@Keep
data class Creatives(
    @Element(name = "Creative")
    val creative: List<Creative> = listOf(),
)
