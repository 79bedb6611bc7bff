/*
 * Converts between a chat-replay XML document and VodChatXMLDataDto using the TikXml library.
 * Reading walks the root element's children once. Each child's tag name is looked up in a map of
 * binders built in the init block, and the matching binder stores its result in a VodChatFields
 * accumulator. That accumulator is turned into the DTO only when the root's content is exhausted.
 * Writing goes the other way: each entry of every non-null DTO list is handed to the type adapter
 * the config holds for its class, and the three single values are written as text through type
 * converters. The tag names used for reading and writing must stay identical, or a written
 * document will not read back into the same fields.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * The only field is the binder map, filled once in init and only read afterwards. Each fromXml
 * call creates its own VodChatFields, so no parse state is carried from one document to the next.
 */
public class `VodChatXMLDataDto$$TypeAdapter` : TypeAdapter<VodChatXMLDataDto> {
  /**
   * Keyed by the child element's tag name exactly as it appears in the XML; a tag with no entry
   * counts as unread XML. Kotlin runs property initializers and init blocks in textual order, so
   * this declaration must stay above the init block that fills it, or that block would see a null
   * map.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<VodChatFields>> =
      HashMap<String, ChildElementBinder<VodChatFields>>()

  /**
   * Expects the reader positioned just inside the root element, with its attributes still pending.
   * It consumes those attributes, then all child content, and returns once the reader reports
   * neither another element nor text. Every list field stays null unless at least one matching
   * child appeared.
   */
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): VodChatXMLDataDto {
    val fields: VodChatFields = VodChatFields()
    // No root attribute is mapped to a field, so each one is either rejected in strict mode or
    // skipped.
    while (reader.hasAttribute()) {
      val attributeName: String = reader.nextAttributeName()

      // Namespace declarations are tolerated even in strict mode. For example, an attribute named
      // xmlns:foo passes because it starts with xmlns, while an attribute named id throws when
      // exceptionOnUnreadXml is on.
      if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException(
            (((("Could not map the xml attribute with the name '" + attributeName) + "' at path ") +
                reader.getPath()) +
                " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."),
        )
      }

      // The value must be consumed before hasAttribute can move on to the next attribute of the
      // same element.
      reader.skipAttributeValue()
    }

    // Runs until the root's content runs out; each pass handles exactly one child element or one
    // block of text.
    while (true) {
      if (reader.hasElement()) {
        // The element is opened here, before any binder runs, so binders start at the child's
        // attributes and must not open the element themselves.
        reader.beginElement()
        val elementName: String = reader.nextElementName()
        // Lookup is an exact, case-sensitive string match, so chat and Chat are different tags and
        // only the former has a binder.
        val binder: ChildElementBinder<VodChatFields>? = childElementBinders.get(elementName)

        if (binder != null) {
          // The binder reads the child's attributes and content into fields; endElement then
          // closes the child so the next pass starts at its next sibling.
          binder.fromXml(reader, config, fields)
          reader.endElement()
          continue
        }
        // In strict mode an unknown tag aborts the whole parse and nothing is returned. Otherwise
        // the element and all its descendants are skipped and the loop continues with the next
        // sibling.
        if (config.exceptionOnUnreadXml()) {
          throw IOException(((("Could not map the xml element with the tag name <" + (elementName)) + "> at path '" + (reader.getPath())) + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."))
        }
        reader.skipRemainingElement()
        continue
      }

      // When there is neither a child element nor text left, the root's content is finished and
      // the accumulated fields become the DTO. The arguments are passed by position, so their
      // order must match the DTO constructor's parameter order exactly. A new field has to be
      // inserted here at the same position it takes in that constructor.
      if (!reader.hasTextContent()) {
        return VodChatXMLDataDto(fields.version, fields.chatting, fields.fanLetter,
            fields.balloon, fields.videoBalloon, fields.buyGoods, fields.ice, fields.topFan,
            fields.fanClub, fields.supporter, fields.quickView, fields.adBalloon, fields.follow,
            fields.subscription, fields.ogq, fields.itemSell, fields.balloonEffect, fields.sendOgq,
            fields.adinBroad, fields.stationAdcon, fields.adCon, fields.pungasiend, fields.pungasipromise,
            fields.gem, fields.notice, fields.adminNotice,fields.bjNotice, fields.battleMission,fields.challengeMission,fields.challengeMissionSettle,fields.choco,fields.highlightStart, fields.highlightEnd)
      }

      // Text placed directly inside the root has no field to go to. Strict mode leaves the loop so
      // the exception below is thrown; lenient mode discards the text and looks for more children.
      if (config.exceptionOnUnreadXml()) {
        break
      }
      reader.skipTextContent()
    }

    // Reached only through the break above, that is, when strict mode meets text content inside
    // the root.
    throw IOException(
        ("Could not map the xml element's text content at path '" + (reader.getPath()) + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."),
    )
  }


  /**
   * Writes nothing at all for a null dto, not even an empty element. Children are emitted in the
   * fixed order of the blocks below, grouped by type rather than in the order they were read.
   * fromXml accepts any order because it dispatches by tag name.
   */
  override fun toXml(
    writer: XmlWriter,
    config: TikXmlConfig,
    dto: VodChatXMLDataDto?,
    tagName: String?,
  ) {
    if (dto != null) {
      // When the caller supplies no tag name, the element is named root.
      if (tagName == null) {
        writer.beginElement("root")
      } else {
        writer.beginElement(tagName)
      }
      // A null list writes no elements, and an empty list writes none either. After a round trip
      // through fromXml, an empty list therefore comes back as null.
      if (dto.vodXmlpungasipromise != null) {
        val vodXmlpungasipromise: List<VodpungasipromiseXmlData> = dto.vodXmlpungasipromise
        for (i in 0 until vodXmlpungasipromise.size) {
          val data: VodpungasipromiseXmlData = vodXmlpungasipromise.get(i)
          // The tag name is passed to the child adapter, so each entry is named pungasipromise,
          // the same key the pungasipromise binder reads back.
          config.getTypeAdapter(VodpungasipromiseXmlData::class.java).toXml(writer, config, data,
              "pungasipromise")
        }
      }

      // A single value becomes one element whose text is the converter's string form of that
      // value.
      if (dto.vodXmlHighlightStart != null) {
        writer.beginElement("highlight_start")
        if (dto.vodXmlHighlightStart != null) {
          try {
            writer.textContent(
                config.getTypeConverter(VodHighlightStart::class.java).write(dto.vodXmlHighlightStart),
            )
          } catch (e: TypeConverterNotFoundException) {
            throw e
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
        // If the converter throws, this close is skipped, so the element stays open and the
        // exception ends the write.
        writer.endElement()
      }

      // Same pattern as highlight_start, using the VodHighlightEnd converter; the highlight_end
      // binder reads the value back.
      if (dto.vodXmlHighlightEnd != null) {
        writer.beginElement("highlight_end")
        if (dto.vodXmlHighlightEnd != null) {
          try {
            writer.textContent(
                config.getTypeConverter(VodHighlightEnd::class.java).write(dto.vodXmlHighlightEnd),
            )
          } catch (e: TypeConverterNotFoundException) {
            throw e
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
        writer.endElement()
      }

      // Written under quickview, which the quickview binder stores in the quickView field.
      if (dto.vodXmlQuickView != null) {
        val vodXmlQuickView: List<VodQuickViewXmlData> = dto.vodXmlQuickView
        for (i in 0 until vodXmlQuickView.size) {
          val data: VodQuickViewXmlData = vodXmlQuickView.get(i)
          config.getTypeAdapter(VodQuickViewXmlData::class.java).toXml(writer, config, data,
              "quickview")
        }
      }

      // The bj_notice tag here matches the bj_notice binder key, which fills the bjNotice field.
      if (dto.vodXmlBjNotice != null) {
        val vodXmlBjNotice: List<VodBjNoticeXmlData> = dto.vodXmlBjNotice
        for (i in 0 until vodXmlBjNotice.size) {
          val data: VodBjNoticeXmlData = vodXmlBjNotice.get(i)
          config.getTypeAdapter(VodBjNoticeXmlData::class.java).toXml(writer, config, data,
              "bj_notice")
        }
      }


      // Each ice entry becomes its own ice element; several entries produce sibling elements in
      // list order.
      if (dto.vodXmlIce != null) {
        val vodXmlIce: List<VodIceXmlData> = dto.vodXmlIce
        for (i in 0 until vodXmlIce.size) {
          val data: VodIceXmlData = vodXmlIce.get(i)
          config.getTypeAdapter(VodIceXmlData::class.java).toXml(writer, config, data, "ice")
        }
      }

      // Entries go out under subscription and are read back into the subscription field.
      if (dto.vodXmlSubscription != null) {
        val vodXmlSubscription: List<VodSubscriptionXmlData> = dto.vodXmlSubscription
        for (i in 0 until vodXmlSubscription.size) {
          val data: VodSubscriptionXmlData = vodXmlSubscription.get(i)
          config.getTypeAdapter(VodSubscriptionXmlData::class.java).toXml(writer, config, data, "subscription")
        }
      }

      // Entries go out under gem and are read back into the gem field.
      if (dto.vodXmlGem != null) {
        val vodXmlGem: List<VodGemXmlData> = dto.vodXmlGem
        for (i in 0 until vodXmlGem.size) {
          val data: VodGemXmlData = vodXmlGem.get(i)
          config.getTypeAdapter(VodGemXmlData::class.java).toXml(writer, config, data, "gem")
        }
      }

      // Written under sendogq, the key whose binder fills the sendOgq field.
      if (dto.vodXmlSendOgq != null) {
        val vodXmlSendOgq: List<VodSendOgqXmlData> = dto.vodXmlSendOgq
        for (i in 0 until vodXmlSendOgq.size) {
          val data: VodSendOgqXmlData = vodXmlSendOgq.get(i)
          config.getTypeAdapter(VodSendOgqXmlData::class.java).toXml(writer, config, data, "sendogq")
        }
      }

      // challenge_mission and challenge_mission_settle below are separate tags with separate
      // lists. Exact key matching on read keeps the two apart.
      if (dto.vodXmlChallengeMission != null) {
        val vodXmlChallengeMission: List<VodChallengeMissionXmlData> = dto.vodXmlChallengeMission
        for (i in 0 until vodXmlChallengeMission.size) {
          val data: VodChallengeMissionXmlData = vodXmlChallengeMission.get(i)
          config.getTypeAdapter(VodChallengeMissionXmlData::class.java).toXml(writer, config, data, "challenge_mission")
        }
      }

      if (dto.vodXmlChallengeMissionSettle != null) {
        val vodXmlChallengeMissionSettle: List<VodChallengeMissionSettleXmlData> = dto.vodXmlChallengeMissionSettle
        for (i in 0 until vodXmlChallengeMissionSettle.size) {
          val data: VodChallengeMissionSettleXmlData = vodXmlChallengeMissionSettle.get(i)
          config.getTypeAdapter(VodChallengeMissionSettleXmlData::class.java).toXml(writer, config, data, "challenge_mission_settle")
        }
      }

      // Written under pungasiend, the key whose binder fills the pungasiend field.
      if (dto.vodXmlPungasiEnd != null) {
        val vodXmlPungasiEnd: List<VodpungasiendXmlData> = dto.vodXmlPungasiEnd
        for (i in 0 until vodXmlPungasiEnd.size) {
          val data: VodpungasiendXmlData = vodXmlPungasiEnd.get(i)
          config.getTypeAdapter(VodpungasiendXmlData::class.java).toXml(writer, config, data, "pungasiend")
        }
      }

      // Written under buygoods, read back into buyGoods.
      if (dto.vodXmlBuyGoods != null) {
        val vodXmlBuyGoods: List<VodBuyGoodsXmlData> = dto.vodXmlBuyGoods
        for (i in 0 until vodXmlBuyGoods.size) {
          val data: VodBuyGoodsXmlData = vodXmlBuyGoods.get(i)
          config.getTypeAdapter(VodBuyGoodsXmlData::class.java).toXml(writer, config, data,
              "buygoods")
        }
      }

      // Written under ogq; the sendogq block above uses a different tag and class.
      if (dto.vodXmlOgq != null) {
        val vodXmlOgq: List<VodOgqXmlData> = dto.vodXmlOgq
        for (i in 0 until vodXmlOgq.size) {
          val data: VodOgqXmlData = vodXmlOgq.get(i)
          config.getTypeAdapter(VodOgqXmlData::class.java).toXml(writer, config, data, "ogq")
        }
      }

      // Written under itemsell, read back into itemSell.
      if (dto.vodXmlItemSell != null) {
        val vodXmlItemSell: List<VodItemSellXmlData> = dto.vodXmlItemSell
        for (i in 0 until vodXmlItemSell.size) {
          val data: VodItemSellXmlData = vodXmlItemSell.get(i)
          config.getTypeAdapter(VodItemSellXmlData::class.java).toXml(writer, config, data,
              "itemsell")
        }
      }

      // Written under adinbroad, read back into adinBroad.
      if (dto.vodXmlAdinBroad != null) {
        val vodXmlAdinBroad: List<VodAdinBroadXmlData> = dto.vodXmlAdinBroad
        for (i in 0 until vodXmlAdinBroad.size) {
          val data: VodAdinBroadXmlData = vodXmlAdinBroad.get(i)
          config.getTypeAdapter(VodAdinBroadXmlData::class.java).toXml(writer, config, data,
              "adinbroad")
        }
      }

      // Written under topfan, read back into topFan.
      if (dto.vodXmlTopFan != null) {
        val vodXmlTopFan: List<VodTopFanXmlData> = dto.vodXmlTopFan
        for (i in 0 until vodXmlTopFan.size) {
          val data: VodTopFanXmlData = vodXmlTopFan.get(i)
          config.getTypeAdapter(VodTopFanXmlData::class.java).toXml(writer, config, data, "topfan")
        }
      }

      // The vodXmlVodAdcon list is written under vodadcon, the tag whose binder fills the adCon
      // field when read.
      if (dto.vodXmlVodAdcon != null) {
        val vodXmlVodAdcon: List<VodAdConXmlData> = dto.vodXmlVodAdcon
        for (i in 0 until vodXmlVodAdcon.size) {
          val data: VodAdConXmlData = vodXmlVodAdcon.get(i)
          config.getTypeAdapter(VodAdConXmlData::class.java).toXml(writer, config, data, "vodadcon")
        }
      }

      // Written under adballoon, read back into adBalloon.
      if (dto.vodXmlAdballoon != null) {
        val vodXmlAdballoon: List<VodAdballoonXmlData> = dto.vodXmlAdballoon
        for (i in 0 until vodXmlAdballoon.size) {
          val data: VodAdballoonXmlData = vodXmlAdballoon.get(i)
          config.getTypeAdapter(VodAdballoonXmlData::class.java).toXml(writer, config, data,
              "adballoon")
        }
      }

      // Plain notice; the bj_notice and adm_notice tags carry their own lists.
      if (dto.vodXmlNotice != null) {
        val vodXmlNotice: List<VodNoticeXmlData> = dto.vodXmlNotice
        for (i in 0 until vodXmlNotice.size) {
          val data: VodNoticeXmlData = vodXmlNotice.get(i)
          config.getTypeAdapter(VodNoticeXmlData::class.java).toXml(writer, config, data, "notice")
        }
      }

      // vballoon is the tag for VodVideoBalloonXmlData entries. vod_balloon below is a different
      // tag and carries VodBalloonEffectXmlData.
      if (dto.vodXmlVideoBalloon != null) {
        val vodXmlVideoBalloon: List<VodVideoBalloonXmlData> = dto.vodXmlVideoBalloon
        for (i in 0 until vodXmlVideoBalloon.size) {
          val data: VodVideoBalloonXmlData = vodXmlVideoBalloon.get(i)
          config.getTypeAdapter(VodVideoBalloonXmlData::class.java).toXml(writer, config, data,
              "vballoon")
        }
      }

      if (dto.vodXmlBalloonEffect != null) {
        val vodXmlBalloonEffect: List<VodBalloonEffectXmlData> = dto.vodXmlBalloonEffect
        for (i in 0 until vodXmlBalloonEffect.size) {
          val data: VodBalloonEffectXmlData = vodXmlBalloonEffect.get(i)
          config.getTypeAdapter(VodBalloonEffectXmlData::class.java).toXml(writer, config, data,
              "vod_balloon")
        }
      }

      // The plain balloon tag, distinct from vballoon and vod_balloon above.
      if (dto.vodXmlBalloon != null) {
        val vodXmlBalloon: List<VodBalloonXmlData> = dto.vodXmlBalloon
        for (i in 0 until vodXmlBalloon.size) {
          val data: VodBalloonXmlData = vodXmlBalloon.get(i)
          config.getTypeAdapter(VodBalloonXmlData::class.java).toXml(writer, config, data,
              "balloon")
        }
      }

      // The vodXmlStationAdCon list goes out under stationadcon, whose binder fills stationAdcon.
      if (dto.vodXmlStationAdCon != null) {
        val vodXmlStationAdCon: List<VodStationAdconXmlData> = dto.vodXmlStationAdCon
        for (i in 0 until vodXmlStationAdCon.size) {
          val data: VodStationAdconXmlData = vodXmlStationAdCon.get(i)
          config.getTypeAdapter(VodStationAdconXmlData::class.java).toXml(writer, config, data,
              "stationadcon")
        }
      }

      // Administrator notices use the tag adm_notice, read back into adminNotice.
      if (dto.vodXmlAdminNotice != null) {
        val vodXmlAdminNotice: List<VodAdminNoticeXmlData> = dto.vodXmlAdminNotice
        for (i in 0 until vodXmlAdminNotice.size) {
          val data: VodAdminNoticeXmlData = vodXmlAdminNotice.get(i)
          config.getTypeAdapter(VodAdminNoticeXmlData::class.java).toXml(writer, config, data,
              "adm_notice")
        }
      }

      // Written under follow, read back into follow.
      if (dto.vodXmlFollow != null) {
        val vodXmlFollow: List<VodFollowXmlData> = dto.vodXmlFollow
        for (i in 0 until vodXmlFollow.size) {
          val data: VodFollowXmlData = vodXmlFollow.get(i)
          config.getTypeAdapter(VodFollowXmlData::class.java).toXml(writer, config, data, "follow")
        }
      }

      // version is written as a single element holding converter text, like the highlight values,
      // and is read back by the version binder.
      if (dto.version != null) {
        writer.beginElement("version")
        if (dto.version != null) {
          try {
            writer.textContent(config.getTypeConverter(VodVersion::class.java).write(dto.version))
          } catch (e: TypeConverterNotFoundException) {
            throw e
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
        writer.endElement()
      }

      // The list named vodXmlFanLetterData is written under fanletter, read back into fanLetter.
      if (dto.vodXmlFanLetterData != null) {
        val vodXmlFanLetterData: List<VodFanLetterXmlData> = dto.vodXmlFanLetterData
        for (i in 0 until vodXmlFanLetterData.size) {
          val data: VodFanLetterXmlData = vodXmlFanLetterData.get(i)
          config.getTypeAdapter(VodFanLetterXmlData::class.java).toXml(writer, config, data,
              "fanletter")
        }
      }

      // Written under supporter, read back into supporter.
      if (dto.vodXmlSupporter != null) {
        val vodXmlSupporter: List<VodSupporterXmlData> = dto.vodXmlSupporter
        for (i in 0 until vodXmlSupporter.size) {
          val data: VodSupporterXmlData = vodXmlSupporter.get(i)
          config.getTypeAdapter(VodSupporterXmlData::class.java).toXml(writer, config, data,
              "supporter")
        }
      }

      // Written under choco, read back into choco.
      if (dto.vodXmlChoco != null) {
        val vodXmlChoco: List<VodChocoXmlData> = dto.vodXmlChoco
        for (i in 0 until vodXmlChoco.size) {
          val data: VodChocoXmlData = vodXmlChoco.get(i)
          config.getTypeAdapter(VodChocoXmlData::class.java).toXml(writer, config, data,
              "choco")
        }
      }

      // Written under battle_mission, read back into battleMission.
      if (dto.vodXmlBattleMission != null) {
        val vodXmlBattleMission: List<VodBattleMissionXmlData> = dto.vodXmlBattleMission
        for (i in 0 until vodXmlBattleMission.size) {
          val data: VodBattleMissionXmlData = vodXmlBattleMission.get(i)
          config.getTypeAdapter(VodBattleMissionXmlData::class.java).toXml(writer, config, data, "battle_mission")
        }
      }

      // Chat entries use the short tag chat, which the chat binder stores in the chatting field.
      if (dto.vodXmlChattingData != null) {
        val vodXmlChattingData: List<VodChattingXmlData> = dto.vodXmlChattingData
        for (i in 0 until vodXmlChattingData.size) {
          val data: VodChattingXmlData = vodXmlChattingData.get(i)
          config.getTypeAdapter(VodChattingXmlData::class.java).toXml(writer, config, data, "chat")
        }
      }

      // Written under fanclub, read back into fanClub.
      if (dto.vodXmlFanClub != null) {
        val vodXmlFanClub: List<VodFanClubXmlData> = dto.vodXmlFanClub
        for (i in 0 until vodXmlFanClub.size) {
          val data: VodFanClubXmlData = vodXmlFanClub.get(i)
          config.getTypeAdapter(VodFanClubXmlData::class.java).toXml(writer, config, data,
              "fanclub")
        }
      }

      // Closes the element opened at the start, after every child has been written.
      writer.endElement()
    }
  }

  // Collects parsed child values until the DTO is constructed.
  class VodChatFields {
    /**
     * Set only by the version binder. A second version element overwrites the first rather than
     * raising an error.
     */
    var version: VodVersion? = null

    /**
     * Each list starts null and is created by its binder on the first matching child. Null
     * therefore means the tag never appeared, and a non-null list always holds at least one entry.
     */
    var chatting: MutableList<VodChattingXmlData>? = null

    var fanLetter: MutableList<VodFanLetterXmlData>? = null

    var balloon: MutableList<VodBalloonXmlData>? = null

    var videoBalloon: MutableList<VodVideoBalloonXmlData>? = null

    var buyGoods: MutableList<VodBuyGoodsXmlData>? = null

    var ice: MutableList<VodIceXmlData>? = null

    var topFan: MutableList<VodTopFanXmlData>? = null

    var fanClub: MutableList<VodFanClubXmlData>? = null

    var supporter: MutableList<VodSupporterXmlData>? = null

    var quickView: MutableList<VodQuickViewXmlData>? = null

    var adBalloon: MutableList<VodAdballoonXmlData>? = null

    var follow: MutableList<VodFollowXmlData>? = null
    var subscription: MutableList<VodSubscriptionXmlData>? = null
    var ogq: MutableList<VodOgqXmlData>? = null
    var itemSell: MutableList<VodItemSellXmlData>? = null
    var balloonEffect: MutableList<VodBalloonEffectXmlData>? = null
    var sendOgq: MutableList<VodSendOgqXmlData>? = null
    var adinBroad: MutableList<VodAdinBroadXmlData>? = null
    var stationAdcon: MutableList<VodStationAdconXmlData>? = null
    /**
     * Filled from vodadcon elements, not from a tag named adcon.
     */
    var adCon: MutableList<VodAdConXmlData>? = null
    var pungasiend: MutableList<VodpungasiendXmlData>? = null
    var pungasipromise: MutableList<VodpungasipromiseXmlData>? = null
    var gem: MutableList<VodGemXmlData>? = null
    var notice: MutableList<VodNoticeXmlData>? = null
    var adminNotice: MutableList<VodAdminNoticeXmlData>? = null
    var bjNotice: MutableList<VodBjNoticeXmlData>? = null
    var battleMission: MutableList<VodBattleMissionXmlData>? = null
    var challengeMission: MutableList<VodChallengeMissionXmlData>? = null
    var challengeMissionSettle: MutableList<VodChallengeMissionSettleXmlData>? = null
    var choco:MutableList<VodChocoXmlData>? = null
    /**
     * A single value like version: the last highlight_start element read wins.
     */
    var highlightStart: VodHighlightStart? = null
    var highlightEnd:VodHighlightEnd? = null
  }

  /**
   * Registers one binder per known child tag. List binders hand the whole child element to the
   * adapter for its data class and append the result. Single-value binders read attributes and
   * text themselves and convert the text with a type converter. Registration order does not matter
   * because lookup is by key, but a repeated key would replace the earlier binder.
   */
  init {

    childElementBinders.put("highlight_start", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {

        // The child's own attributes go through the same xmlns rule as the root's attributes.
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()

          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException(
                (("Unread attribute '" + attributeName) + "' at path ") + reader.getPath(),
            )
          }

          reader.skipAttributeValue()
        }


        try {
          // nextTextContent reads the element's text, and the converter turns it into a
          // VodHighlightStart. If the converter returns null or another type, the cast throws, and
          // the catch below turns that into an IOException.
          fields.highlightStart = config.getTypeConverter(VodHighlightStart::class.java).read(reader.nextTextContent()) as VodHighlightStart
        } catch (e: TypeConverterNotFoundException) {
          throw e
        } catch (e: Exception) {
          throw IOException(e)
        }

      }
    })

    // Mirrors the highlight_start binder, storing into highlightEnd with the VodHighlightEnd
    // converter.
    childElementBinders.put("highlight_end", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {

        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()

          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException(
                (("Unread attribute '" + attributeName) + "' at path ") + reader.getPath(),
            )
          }

          reader.skipAttributeValue()
        }


        try {
          fields.highlightEnd = config.getTypeConverter(VodHighlightEnd::class.java).read(reader.nextTextContent()) as VodHighlightEnd
        } catch (e: TypeConverterNotFoundException) {
          throw e
        } catch (e: Exception) {
          throw IOException(e)
        }

      }
    })

    childElementBinders.put("pungasipromise", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The first pungasipromise element creates the list and later ones append to it, keeping
        // document order. For example, three pungasipromise children give a list of size three in
        // the order they appeared.
        if (fields.pungasipromise == null) {
          fields.pungasipromise = ArrayList<VodpungasipromiseXmlData>()
        }

        // The child adapter consumes the element's attributes and content; closing the element is
        // left to the calling loop in fromXml.
        fields.pungasipromise!!.add(
            config.getTypeAdapter(VodpungasipromiseXmlData::class.java).fromXml(reader, config) as VodpungasipromiseXmlData,
        )
      }
    })

    childElementBinders.put("quickview", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The quickview tag fills quickView, with the same lazy list creation as the other list
        // binders.
        if (fields.quickView == null) {
          fields.quickView = ArrayList<VodQuickViewXmlData>()
        }

        fields.quickView!!.add(
            config.getTypeAdapter(VodQuickViewXmlData::class.java).fromXml(reader, config) as VodQuickViewXmlData,
        )
      }
    })

    childElementBinders.put("bj_notice", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Only bj_notice lands here; notice and adm_notice have their own binders and lists.
        if (fields.bjNotice == null) {
          fields.bjNotice = ArrayList<VodBjNoticeXmlData>()
        }

        fields.bjNotice!!.add(
            config.getTypeAdapter(VodBjNoticeXmlData::class.java).fromXml(reader, config) as VodBjNoticeXmlData,
        )
      }
    })

    childElementBinders.put("ice", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The first ice element creates the list and each further ice element appends to it.
        if (fields.ice == null) {
          fields.ice = ArrayList<VodIceXmlData>()
        }

        fields.ice!!.add(
            config.getTypeAdapter(VodIceXmlData::class.java).fromXml(reader, config) as VodIceXmlData,
        )
      }
    })

    childElementBinders.put("subscription", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Filled from subscription elements, appended in document order.
        if (fields.subscription == null) {
          fields.subscription = ArrayList<VodSubscriptionXmlData>()
        }

        fields.subscription!!.add(
            config.getTypeAdapter(VodSubscriptionXmlData::class.java).fromXml(reader, config) as VodSubscriptionXmlData,
        )
      }
    })

    childElementBinders.put("gem", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Filled from gem elements, appended in document order.
        if (fields.gem == null) {
          fields.gem = ArrayList<VodGemXmlData>()
        }

        fields.gem!!.add(
            config.getTypeAdapter(VodGemXmlData::class.java).fromXml(reader, config) as VodGemXmlData,
        )
      }
    })

    childElementBinders.put("sendogq", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The sendogq tag fills sendOgq; the ogq tag fills a separate list.
        if (fields.sendOgq == null) {
          fields.sendOgq = ArrayList<VodSendOgqXmlData>()
        }

        fields.sendOgq!!.add(
            config.getTypeAdapter(VodSendOgqXmlData::class.java).fromXml(reader, config) as VodSendOgqXmlData,
        )
      }
    })

    childElementBinders.put("challenge_mission", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Only an exact challenge_mission tag lands here; challenge_mission_settle has its own
        // binder below.
        if (fields.challengeMission == null) {
          fields.challengeMission = ArrayList<VodChallengeMissionXmlData>()
        }

        fields.challengeMission!!.add(
            config.getTypeAdapter(VodChallengeMissionXmlData::class.java).fromXml(reader, config) as VodChallengeMissionXmlData,
        )
      }
    })

    childElementBinders.put("challenge_mission_settle", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Filled from challenge_mission_settle elements, kept apart from challengeMission.
        if (fields.challengeMissionSettle == null) {
          fields.challengeMissionSettle = ArrayList<VodChallengeMissionSettleXmlData>()
        }

        fields.challengeMissionSettle!!.add(
            config.getTypeAdapter(VodChallengeMissionSettleXmlData::class.java).fromXml(reader, config) as VodChallengeMissionSettleXmlData,
        )
      }
    })



    childElementBinders.put("pungasiend", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Filled from pungasiend elements; pungasipromise has its own list.
        if (fields.pungasiend == null) {
          fields.pungasiend = ArrayList<VodpungasiendXmlData>()
        }

        fields.pungasiend!!.add(
            config.getTypeAdapter(VodpungasiendXmlData::class.java).fromXml(reader, config) as VodpungasiendXmlData,
        )
      }
    })

    childElementBinders.put("buygoods", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The buygoods tag fills buyGoods.
        if (fields.buyGoods == null) {
          fields.buyGoods = ArrayList<VodBuyGoodsXmlData>()
        }

        fields.buyGoods!!.add(
            config.getTypeAdapter(VodBuyGoodsXmlData::class.java).fromXml(reader, config) as VodBuyGoodsXmlData,
        )
      }
    })

    childElementBinders.put("ogq", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Filled from ogq elements, separate from sendOgq.
        if (fields.ogq == null) {
          fields.ogq = ArrayList<VodOgqXmlData>()
        }

        fields.ogq!!.add(
            config.getTypeAdapter(VodOgqXmlData::class.java).fromXml(reader, config) as VodOgqXmlData,
        )
      }
    })

    childElementBinders.put("itemsell", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The itemsell tag fills itemSell.
        if (fields.itemSell == null) {
          fields.itemSell = ArrayList<VodItemSellXmlData>()
        }

        fields.itemSell!!.add(
            config.getTypeAdapter(VodItemSellXmlData::class.java).fromXml(reader, config) as VodItemSellXmlData,
        )
      }
    })

    childElementBinders.put("adinbroad", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The adinbroad tag fills adinBroad.
        if (fields.adinBroad == null) {
          fields.adinBroad = ArrayList<VodAdinBroadXmlData>()
        }

        fields.adinBroad!!.add(
            config.getTypeAdapter(VodAdinBroadXmlData::class.java).fromXml(reader, config) as VodAdinBroadXmlData,
        )
      }
    })

    childElementBinders.put("topfan", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The topfan tag fills topFan.
        if (fields.topFan == null) {
          fields.topFan = ArrayList<VodTopFanXmlData>()
        }

        fields.topFan!!.add(
            config.getTypeAdapter(VodTopFanXmlData::class.java).fromXml(reader, config) as VodTopFanXmlData,
        )
      }
    })

    childElementBinders.put("vodadcon", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The vodadcon tag fills adCon, not a field named after the tag. toXml writes the same
        // list back under this tag.
        if (fields.adCon == null) {
          fields.adCon = ArrayList<VodAdConXmlData>()
        }

        fields.adCon!!.add(
            config.getTypeAdapter(VodAdConXmlData::class.java).fromXml(reader, config) as VodAdConXmlData,
        )
      }
    })




    childElementBinders.put("adballoon", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The adballoon tag fills adBalloon.
        if (fields.adBalloon == null) {
          fields.adBalloon = ArrayList<VodAdballoonXmlData>()
        }

        fields.adBalloon!!.add(
            config.getTypeAdapter(VodAdballoonXmlData::class.java).fromXml(reader, config) as VodAdballoonXmlData,
        )
      }
    })



    childElementBinders.put("notice", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Plain notice elements only; bj_notice and adm_notice go to their own lists.
        if (fields.notice == null) {
          fields.notice = ArrayList<VodNoticeXmlData>()
        }

        fields.notice!!.add(
            config.getTypeAdapter(VodNoticeXmlData::class.java).fromXml(reader, config) as VodNoticeXmlData,
        )
      }
    })

    childElementBinders.put("vballoon", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The vballoon tag fills videoBalloon.
        if (fields.videoBalloon == null) {
          fields.videoBalloon = ArrayList<VodVideoBalloonXmlData>()
        }

        fields.videoBalloon!!.add(
            config.getTypeAdapter(VodVideoBalloonXmlData::class.java).fromXml(reader, config) as VodVideoBalloonXmlData,
        )
      }
    })

    childElementBinders.put("vod_balloon", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The vod_balloon tag fills balloonEffect, while the plain balloon tag below fills
        // balloon.
        if (fields.balloonEffect == null) {
          fields.balloonEffect = ArrayList<VodBalloonEffectXmlData>()
        }

        fields.balloonEffect!!.add(
            config.getTypeAdapter(VodBalloonEffectXmlData::class.java).fromXml(reader, config) as VodBalloonEffectXmlData,
        )
      }
    })

    childElementBinders.put("balloon", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // Filled only from the plain balloon tag.
        if (fields.balloon == null) {
          fields.balloon = ArrayList<VodBalloonXmlData>()
        }

        fields.balloon!!.add(
            config.getTypeAdapter(VodBalloonXmlData::class.java).fromXml(reader, config) as VodBalloonXmlData,
        )
      }
    })

    childElementBinders.put("stationadcon", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The stationadcon tag fills stationAdcon.
        if (fields.stationAdcon == null) {
          fields.stationAdcon = ArrayList<VodStationAdconXmlData>()
        }

        fields.stationAdcon!!.add(
            config.getTypeAdapter(VodStationAdconXmlData::class.java).fromXml(reader, config) as VodStationAdconXmlData,
        )
      }
    })

    childElementBinders.put("adm_notice", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The adm_notice tag fills adminNotice.
        if (fields.adminNotice == null) {
          fields.adminNotice = ArrayList<VodAdminNoticeXmlData>()
        }

        fields.adminNotice!!.add(
            config.getTypeAdapter(VodAdminNoticeXmlData::class.java).fromXml(reader, config) as VodAdminNoticeXmlData,
        )
      }
    })



    childElementBinders.put("follow", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The follow tag fills follow.
        if (fields.follow == null) {
          fields.follow = ArrayList<VodFollowXmlData>()
        }

        fields.follow!!.add(
            config.getTypeAdapter(VodFollowXmlData::class.java).fromXml(reader, config) as VodFollowXmlData,
        )
      }
    })

    // version holds a single value. Its text is converted with the VodVersion converter, and a
    // repeated version element simply overwrites the previous value.
    childElementBinders.put("version", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()

          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException(
                (("Unread attribute '" + attributeName) + "' at path ") + reader.getPath(),
            )
          }

          reader.skipAttributeValue()
        }


        try {
          // A TypeConverterNotFoundException passes through untouched, while parse or cast errors
          // from the converter arrive as an IOException.
          fields.version = config.getTypeConverter(VodVersion::class.java).read(reader.nextTextContent()) as VodVersion
        } catch (e: TypeConverterNotFoundException) {
          throw e
        } catch (e: Exception) {
          throw IOException(e)
        }

      }
    })

    childElementBinders.put("fanletter", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The fanletter tag fills fanLetter.
        if (fields.fanLetter == null) {
          fields.fanLetter = ArrayList<VodFanLetterXmlData>()
        }

        fields.fanLetter!!.add(
            config.getTypeAdapter(VodFanLetterXmlData::class.java).fromXml(reader, config) as VodFanLetterXmlData,
        )
      }
    })

    childElementBinders.put("supporter", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The supporter tag fills supporter.
        if (fields.supporter == null) {
          fields.supporter = ArrayList<VodSupporterXmlData>()
        }

        fields.supporter!!.add(
            config.getTypeAdapter(VodSupporterXmlData::class.java).fromXml(reader, config) as VodSupporterXmlData,
        )
      }
    })

    childElementBinders.put("choco", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The choco tag fills choco.
        if (fields.choco == null) {
          fields.choco = ArrayList<VodChocoXmlData>()
        }

        fields.choco!!.add(
            config.getTypeAdapter(VodChocoXmlData::class.java).fromXml(reader, config) as VodChocoXmlData,
        )
      }
    })

    childElementBinders.put("battle_mission", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The battle_mission tag fills battleMission.
        if (fields.battleMission == null) {
          fields.battleMission = ArrayList<VodBattleMissionXmlData>()
        }

        fields.battleMission!!.add(
            config.getTypeAdapter(VodBattleMissionXmlData::class.java).fromXml(reader, config) as VodBattleMissionXmlData,
        )
      }
    })

    // chat is the tag for chat messages and fills the chatting field.
    childElementBinders.put("chat", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        if (fields.chatting == null) {
          fields.chatting = ArrayList<VodChattingXmlData>()
        }

        fields.chatting!!.add(
            config.getTypeAdapter(VodChattingXmlData::class.java).fromXml(reader, config) as VodChattingXmlData,
        )
      }
    })

    childElementBinders.put("fanclub", object : ChildElementBinder<VodChatFields> {
      override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        fields: VodChatFields,
      ) {
        // The fanclub tag fills fanClub. Like every list binder, it leaves the field null when no
        // fanclub element appears.
        if (fields.fanClub == null) {
          fields.fanClub = ArrayList<VodFanClubXmlData>()
        }

        fields.fanClub!!.add(
            config.getTypeAdapter(VodFanClubXmlData::class.java).fromXml(reader, config) as VodFanClubXmlData,
        )
      }
    })
  }
}
