/*
 * Maps the XML of a recorded broadcast's chat replay, whose root element is named root, into one
 * immutable value that TikXml fills while parsing. Each repeatable child tag, such as chat,
 * fanletter, balloon, ice, the mission tags or choco, is collected into its own list, so every
 * kind of event stays apart from the others rather than sitting in one mixed stream. The version
 * and the two highlight bounds are single property elements, not lists, and each yields at most
 * one value. Every field defaults to null, so code that reads the result must treat a missing list
 * or value as possible and check before use.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Keep stops Android code shrinking from removing or renaming this class and its members, which
 * the parser's generated adapters reach by name. Every list field except choco sets
 * compileTimeChecks to false, which turns off TikXml's compile-time checking of the element type
 * for that field, while choco alone keeps the check on. Adding a new tag means adding a field with
 * its exact XML name and a null default, so that older documents without that tag still build this
 * object.
 */
@Keep
@Xml(name = "root")
data class VodChatXMLDataDto(

    @PropertyElement(name = "version")
    val version: VodVersion? = null,

    @Element(name = "chat", compileTimeChecks = false)
    val vodXmlChattingData: List<VodChattingXmlData>? = null,

    @Element(name = "fanletter", compileTimeChecks = false)
    val vodXmlFanLetterData: List<VodFanLetterXmlData>? = null,

    @Element(name = "balloon", compileTimeChecks = false)
    val vodXmlBalloon: List<VodBalloonXmlData>? = null,

    @Element(name = "vballoon", compileTimeChecks = false)
    val vodXmlVideoBalloon: List<VodVideoBalloonXmlData>? = null,

    // 아이템 구매
    @Element(name = "buygoods", compileTimeChecks = false)
    val vodXmlBuyGoods: List<VodBuyGoodsXmlData>? = null,

    // 얼음깨기 및 얼음깨기 이벤트
    @Element(name = "ice", compileTimeChecks = false)
    val vodXmlIce: List<VodIceXmlData>? = null,

    @Element(name = "topfan", compileTimeChecks = false)
    val vodXmlTopFan: List<VodTopFanXmlData>? = null,

    @Element(name = "fanclub", compileTimeChecks = false)
    val vodXmlFanClub: List<VodFanClubXmlData>? = null,

    @Element(name = "supporter", compileTimeChecks = false)
    val vodXmlSupporter: List<VodSupporterXmlData>? = null,

    @Element(name = "quickview", compileTimeChecks = false)
    val vodXmlQuickView: List<VodQuickViewXmlData>? = null,

    @Element(name = "adballoon", compileTimeChecks = false)
    val vodXmlAdballoon: List<VodAdballoonXmlData>? = null,

    @Element(name = "follow", compileTimeChecks = false)
    val vodXmlFollow: List<VodFollowXmlData>? = null,

    @Element(name = "subscription", compileTimeChecks = false)
    val vodXmlSubscription: List<VodSubscriptionXmlData>? = null,

    @Element(name = "ogq", compileTimeChecks = false)
    val vodXmlOgq: List<VodOgqXmlData>? = null,

    @Element(name = "itemsell", compileTimeChecks = false)
    val vodXmlItemSell: List<VodItemSellXmlData>? = null,

    @Element(name = "vod_balloon", compileTimeChecks = false)
    val vodXmlBalloonEffect: List<VodBalloonEffectXmlData>? = null,

    @Element(name = "sendogq", compileTimeChecks = false)
    val vodXmlSendOgq: List<VodSendOgqXmlData>? = null,

    @Element(name = "adinbroad", compileTimeChecks = false)
    val vodXmlAdinBroad: List<VodAdinBroadXmlData>? = null,

    @Element(name = "stationadcon", compileTimeChecks = false)
    val vodXmlStationAdCon: List<VodStationAdconXmlData>? = null,

    @Element(name = "vodadcon", compileTimeChecks = false)
    val vodXmlVodAdcon: List<VodAdConXmlData>? = null,

    @Element(name = "pungasiend", compileTimeChecks = false)
    val vodXmlPungasiEnd: List<VodpungasiendXmlData>? = null,

    @Element(name = "pungasipromise", compileTimeChecks = false)
    val vodXmlpungasipromise: List<VodpungasipromiseXmlData>? = null,

    @Element(name = "gem", compileTimeChecks = false)
    val vodXmlGem: List<VodGemXmlData>? = null,

    @Element(name = "notice", compileTimeChecks = false)
    val vodXmlNotice: List<VodNoticeXmlData>? = null,

    @Element(name = "adm_notice", compileTimeChecks = false)
    val vodXmlAdminNotice: List<VodAdminNoticeXmlData>? = null,

    @Element(name = "bj_notice", compileTimeChecks = false)
    val vodXmlBjNotice: List<VodBjNoticeXmlData>? = null,

    @Element(name = "battle_mission", compileTimeChecks = false)
    val vodXmlBattleMission: List<VodBattleMissionXmlData>? = null,

    @Element(name = "challenge_mission", compileTimeChecks = false)
    val vodXmlChallengeMission: List<VodChallengeMissionXmlData>? = null,

    @Element(name = "challenge_mission_settle", compileTimeChecks = false)
    val vodXmlChallengeMissionSettle: List<VodChallengeMissionSettleXmlData>? = null,

    @Element(name = "choco", compileTimeChecks = true)
    val vodXmlChoco: List<VodChocoXmlData>? = null,

    // 하이라이트 구간 시작
    @PropertyElement(name = "highlight_start")
    val vodXmlHighlightStart: VodHighlightStart? = null,

    // 하이라이트 구간 종료
    @PropertyElement(name = "highlight_end")
    val vodXmlHighlightEnd: VodHighlightEnd? = null
)
