/*
 * Declares the shape of one chat record read from XML, with each property bound to a short child
 * element name, such as m for the message text and c for the numeric color.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Only index is mutable, and it defaults to 0.
 */
@Xml
@Keep
data class VodChattingXmlData(
    @PropertyElement(name = "p") val permissionFlag: String,
    @PropertyElement(name = "p2") val permissionFlag2: String?,
    @PropertyElement(name = "n") val userNickName: String,
    @PropertyElement(name = "u") val userId: String,
    @PropertyElement(name = "m") val userMessage: String,
    @PropertyElement(name = "c") val userColor: Int,
    @PropertyElement(name = "t") val userMessageTime: String,
    @PropertyElement(name = "index") var index: Int = 0,
    @PropertyElement(name = "fw") val followCount: String?,
    @PropertyElement(name = "nf") val chatColorDefault: String?,
    @PropertyElement(name = "nd") val chatColorDark: String?
)
