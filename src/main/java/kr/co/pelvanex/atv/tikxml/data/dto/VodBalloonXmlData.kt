/*
 * Holds one balloon entry read from XML: each property maps to a short child element name, the
 * string fields other than fn are required, and fs, tfn and index fall back to 0 when absent.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
@Keep
data class VodBalloonXmlData(
    @PropertyElement(name = "bj") val balloonBjId: String,
    @PropertyElement(name = "u") val balloonUserId: String,
    @PropertyElement(name = "n") val balloonUserNickName: String,
    @PropertyElement(name = "t") val balloonMessageTime: String,
    @PropertyElement(name = "c") val balloonCount: String,
    @PropertyElement(name = "fn") val balloonFileName: String?,
    @PropertyElement(name = "fs") val fanClubIndex: Int = 0,
    @PropertyElement(name = "tfn") val topFan: Int = 0,
    @PropertyElement(name = "index") var index: Int = 0,
)
