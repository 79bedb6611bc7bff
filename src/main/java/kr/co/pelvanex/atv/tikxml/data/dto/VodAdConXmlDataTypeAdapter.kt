/*
 * Converts VodAdConXmlData to and from XML for TikXml. Reading starts in fromXml, which walks the
 * record's children and sends each tag name through the childElementBinders map built once in
 * init. Each binder writes its text into a ParsedFields holder that is created fresh for each
 * call. Only after the content loop ends are the collected values copied into the immutable data
 * class. toXml goes the other way, writing one child element per property in a fixed order. The
 * binder map is filled in the constructor and only read afterwards, so all parse state lives in
 * the holder of each call.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

// TikXml resolves this adapter by the "$$TypeAdapter" suffix on the model class name
class `VodAdConXmlData$$TypeAdapter` : TypeAdapter<VodAdConXmlData> {

  /**
   * Maps a child tag name to the binder that fills the matching ParsedFields slot; a tag missing
   * from this map falls to the unread-element branch in fromXml.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<ParsedFields>> = HashMap()

  init {
    // Every binder first consumes the child's attributes and then takes the whole text content as
    // the field value; the same pattern repeats for each tag below.
    childElementBinders["msg"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          // Namespace declarations such as xmlns:x are let through even in strict mode, since they
          // carry no data to map; any other attribute aborts the parse there.
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        // The attribute loop has to run first so the reader is positioned past the attributes
        // before nextTextContent reads the text.
        fields.vodAdConMessage = reader.nextTextContent()
      }
    }
    childElementBinders["default"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        fields.vodAdConEffect = reader.nextTextContent()
      }
    }
    childElementBinders["t"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        fields.vodAdConMessageTime = reader.nextTextContent()
      }
    }
    childElementBinders["v"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        fields.vodAdConUserId = reader.nextTextContent()
      }
    }
    childElementBinders["bj"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        fields.vodAdConBjId = reader.nextTextContent()
      }
    }
    // As with every tag, a repeated vn element overwrites the earlier value, so the last
    // occurrence wins.
    childElementBinders["vn"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        fields.vodAdConUserNick = reader.nextTextContent()
      }
    }
    childElementBinders["cnt"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        fields.vodAdConCount = reader.nextTextContent()
      }
    }
    childElementBinders["chno"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        fields.vodAdConChatRoomNumber = reader.nextTextContent()
      }
    }
    // index is the only numeric field and is read with nextTextContentAsInt; if the tag never
    // appears, the holder keeps its default 0, and that 0 reaches the data class.
    childElementBinders["index"] = object : ChildElementBinder<ParsedFields> {
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, fields: ParsedFields) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
          } else {
            reader.skipAttributeValue()
          }
        }
        fields.index = reader.nextTextContentAsInt()
      }
    }
  }

  @Throws(IOException::class)
  override fun fromXml(reader: XmlReader, config: TikXmlConfig): VodAdConXmlData {
    // The holder's nullable string slots record which tags were seen during this call only.
    val fields = ParsedFields()
    // Attributes on the record element itself have no mapping, so strict mode rejects every one
    // not starting with xmlns and lenient mode skips them.
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      } else {
        reader.skipAttributeValue()
      }
    }
    // Repeats until the reader sees neither a child element nor text, which means the record's
    // closing tag is next; that end tag is not consumed here.
    while (true) {
      if (reader.hasElement()) {
        // beginElement opens the child so that nextElementName can return its tag name for the
        // binder lookup.
        reader.beginElement()
        val elementTagName = reader.nextElementName()
        val childElementBinder = childElementBinders[elementTagName]
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, config, fields)
          // Closes the child after its binder has read the text, so the next pass starts at the
          // following sibling.
          reader.endElement()
        } else {
          if (config.exceptionOnUnreadXml()) {
            throw IOException("Could not map the xml element with the tag name <$elementTagName> at path '${reader.getPath()}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          } else {
            // In lenient mode an unknown tag is skipped whole, nested content included, so an
            // <extra><a/></extra> child leaves no trace in the result.
            reader.skipRemainingElement()
          }
        }
      } else if (reader.hasTextContent()) {
        // Loose text directly inside the record, outside any child tag, has no field to go to.
        if (config.exceptionOnUnreadXml()) {
          throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        } else {
          reader.skipTextContent()
        }
      } else {
        break
      }
    }
    // All eight string fields are required. If, say, <chno> never appeared, vodAdConChatRoomNumber
    // is still null here and the !! throws a NullPointerException, so no partial record is built.
    // index alone may be missing.
    return VodAdConXmlData(
          vodAdConBjId = fields.vodAdConBjId!!,
          vodAdConUserId = fields.vodAdConUserId!!,
          vodAdConUserNick = fields.vodAdConUserNick!!,
          vodAdConCount = fields.vodAdConCount!!,
          vodAdConEffect = fields.vodAdConEffect!!,
          vodAdConMessage = fields.vodAdConMessage!!,
          vodAdConChatRoomNumber = fields.vodAdConChatRoomNumber!!,
          vodAdConMessageTime = fields.vodAdConMessageTime!!,
          index = fields.index
    )
  }

  @Throws(IOException::class)
  override fun toXml(
    writer: XmlWriter,
    config: TikXmlConfig,
    `value`: VodAdConXmlData?,
    elementName: String?
  ) {
    // A null value writes nothing, not even an empty element.
    if (`value` != null) {
      // Uses the element name the caller gives, falling back to vodAdConXmlData when it is null.
      writer.beginElement(elementName?:"vodAdConXmlData")
      // Children are written in the order msg, default, t, v, bj, vn, cnt, chno, index. fromXml
      // looks tags up by name, so this order does not matter when the output is read back.
      if (`value`.vodAdConMessage != null) {
        writer.beginElement("msg")
        if (`value`.vodAdConMessage != null) {
          writer.textContent(`value`.vodAdConMessage!!)
        }
        writer.endElement()
      }
      if (`value`.vodAdConEffect != null) {
        writer.beginElement("default")
        if (`value`.vodAdConEffect != null) {
          writer.textContent(`value`.vodAdConEffect!!)
        }
        writer.endElement()
      }
      if (`value`.vodAdConMessageTime != null) {
        writer.beginElement("t")
        if (`value`.vodAdConMessageTime != null) {
          writer.textContent(`value`.vodAdConMessageTime!!)
        }
        writer.endElement()
      }
      if (`value`.vodAdConUserId != null) {
        writer.beginElement("v")
        if (`value`.vodAdConUserId != null) {
          writer.textContent(`value`.vodAdConUserId!!)
        }
        writer.endElement()
      }
      if (`value`.vodAdConBjId != null) {
        writer.beginElement("bj")
        if (`value`.vodAdConBjId != null) {
          writer.textContent(`value`.vodAdConBjId!!)
        }
        writer.endElement()
      }
      if (`value`.vodAdConUserNick != null) {
        writer.beginElement("vn")
        if (`value`.vodAdConUserNick != null) {
          writer.textContent(`value`.vodAdConUserNick!!)
        }
        writer.endElement()
      }
      if (`value`.vodAdConCount != null) {
        writer.beginElement("cnt")
        if (`value`.vodAdConCount != null) {
          writer.textContent(`value`.vodAdConCount!!)
        }
        writer.endElement()
      }
      if (`value`.vodAdConChatRoomNumber != null) {
        writer.beginElement("chno")
        if (`value`.vodAdConChatRoomNumber != null) {
          writer.textContent(`value`.vodAdConChatRoomNumber!!)
        }
        writer.endElement()
      }
      // index is written every time because an Int cannot be null, so the default 0 still appears
      // as <index>0</index>.
      run {
        writer.beginElement("index")
        writer.textContent(`value`.index)
        writer.endElement()
      }
      
      // Closes the record element opened at the start, after all nine children.
      writer.endElement()
    }
  }

  /**
   * Scratch state for one fromXml call. The string slots start null so a missing tag can be
   * detected when the record is built, while index starts at 0, matching the data class default.
   */
  class ParsedFields {

    var vodAdConBjId: String? = null

    var vodAdConChatRoomNumber: String? = null

    var vodAdConCount: String? = null

    var vodAdConEffect: String? = null

    var vodAdConMessage: String? = null

    var vodAdConMessageTime: String? = null

    var vodAdConUserId: String? = null

    var vodAdConUserNick: String? = null

    var index: Int = 0
  }
}
