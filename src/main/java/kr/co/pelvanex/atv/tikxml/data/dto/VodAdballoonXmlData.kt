/*
 * Holds one VOD balloon record read from XML. Each property is filled from the child element named
 * by its PropertyElement tag. The three Int properties default to 0, and only index can change
 * after construction.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Xml marks the class for TikXml binding, and Keep stops code shrinking from removing or renaming
 * it.
 */
@Xml
@Keep
data class VodAdballoonXmlData(
    @PropertyElement(name = "bj")
    val adBalloonBjId: String,
    @PropertyElement(name = "u")
    val adBalloonUserId: String,
    @PropertyElement(name = "n")
    val adBalloonUserNick: String,
    @PropertyElement(name = "c")
    val adBalloonCount: String,
    @PropertyElement(name = "m")
    val adBalloonMessage: String,
    @PropertyElement(name = "em")
    val adBalloonMessage2: String,
    @PropertyElement(name = "title")
    val adBalloonTitle: String,
    @PropertyElement(name = "img_url")
    val adBalloonImgUrl: String,
    @PropertyElement(name = "def_url")
    val adBalloonDefaultImgUrl: String,
    @PropertyElement(name = "t")
    val adBalloonMessageTime: String,
    @PropertyElement(name = "fs")
    val fanClubIndex: Int = 0,
    @PropertyElement(name = "tfn")
    val topFan: Int = 0,
    @PropertyElement(name = "index")
    var index: Int = 0,
)
