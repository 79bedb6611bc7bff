/*
 * Declares one follow record that TikXml maps to and from XML. Each property is bound to a child
 * element named in its PropertyElement annotation. Only acperiod and stier may be null, and index
 * defaults to 0.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
@Keep
data class VodFollowXmlData(
    @PropertyElement(name = "bj")
    val followBjId: String,
    @PropertyElement(name = "u")
    val followUserId: String,
    @PropertyElement(name = "n")
    val followUserNick: String,
    @PropertyElement(name = "type")
    val followType: String,
    @PropertyElement(name = "period")
    val followPeriod: String,
    @PropertyElement(name = "acperiod")
    val accFollowPeriod: String?,
    @PropertyElement(name = "t")
    val followMessageTime: String,
    @PropertyElement(name = "index")
    var index: Int = 0,
    @PropertyElement(name = "stier")
    val tier: String?,
)
