/*
 * Holds one XML record whose short child tags are read as strings, plus an integer index, and
 * TikXml maps each tag through its property element annotation.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Keep stops code shrinking from removing or renaming this class, which the adapter is looked up
 * by.
 */
@Keep
@Xml
data class VodAdConXmlData(
    @PropertyElement(name = "bj")
    val vodAdConBjId: String,
    @PropertyElement(name = "v")
    val vodAdConUserId: String,
    @PropertyElement(name = "vn")
    val vodAdConUserNick: String,
    @PropertyElement(name = "cnt")
    val vodAdConCount: String,
    @PropertyElement(name = "default")
    val vodAdConEffect: String,
    @PropertyElement(name = "msg")
    val vodAdConMessage: String,
    @PropertyElement(name = "chno")
    val vodAdConChatRoomNumber: String,
    @PropertyElement(name = "t")
    val vodAdConMessageTime: String,
    @PropertyElement(name = "index")
    var index: Int = 0
)
