/*
 * Holds one XML record for TikXml, with each property bound to the child element named in its
 * annotation, such as "v" or "chno".
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Only index has a default (0) and is a var, so it may be missing from the input and can be
 * changed after parsing.
 */
@Xml
@Keep
data class VodStationAdconXmlData(
    @PropertyElement(name = "bj")
    val vodStationAdConBjId: String,
    @PropertyElement(name = "v")
    val vodStationAdConUserId: String,
    @PropertyElement(name = "vn")
    val vodStationAdConUserNick: String,
    @PropertyElement(name = "cnt")
    val vodStationAdConCount: String,
    @PropertyElement(name = "default")
    val vodStationAdConEffect: String,
    @PropertyElement(name = "msg")
    val vodStationAdConMessage: String,
    @PropertyElement(name = "chno")
    val vodStationAdConChatRoomNumber: String,
    @PropertyElement(name = "t")
    val vodStationAdConMessageTime: String,

    @PropertyElement(name = "index")
    var index: Int = 0,
)
