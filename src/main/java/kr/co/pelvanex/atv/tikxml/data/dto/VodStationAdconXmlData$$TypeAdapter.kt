/*
 * Converts between XML and VodStationAdconXmlData using TikXml's reader and writer. Reading first
 * skips or rejects the outer element's attributes. It then loops over the child elements and looks
 * up each tag in childElementBinders; each binder drops its own attributes and stores the element
 * text in one shared ParsedFields. Only after that loop is the immutable data object built from
 * those fields. Writing emits one child element per property, in a fixed order, inside a single
 * wrapper element. Whether unknown attributes, elements or text throw or are skipped depends on
 * config.exceptionOnUnreadXml().
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

/**
 * Keeps no per-read state: the binder map is filled once in init, and each fromXml call makes its
 * own ParsedFields, so one adapter instance can serve repeated reads.
 */
class `VodStationAdconXmlData$$TypeAdapter`
/**
 * Creates a custom xml type adapter for [VodStationAdconXmlData]
 */
    : TypeAdapter<VodStationAdconXmlData> {

    /**
     * The map that is used to bind the children of a xml element to the corresponding field.
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<ParsedFields>>()

    // Registers one binder per XML tag name. The keys must match the @PropertyElement names on the
    // data class, because fromXml finds binders by the exact tag it reads, and a tag with no entry
    // here is treated as unknown.
    init {

        // Adding a binder for the [VodStationAdconXmlData.vodStationAdConMessage] field.
        childElementBinders["msg"] = object : ChildElementBinder<ParsedFields> {

            // Runs after the reader has entered the <msg> element and read its name, so it sees
            // that element's attributes first and its text after them.
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {

                // Attributes on a child element are never stored, but each one must be consumed
                // before the element's text can be read.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    // Namespace declarations pass even in strict mode: an attribute named xmlns:x
                    // is skipped, while one named id on <msg> throws when exceptionOnUnreadXml()
                    // is on.
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    // In lenient mode the value is discarded so the loop can move on to the next
                    // attribute.
                    reader.skipAttributeValue()
                }

                // If <msg> appears twice, the second text replaces the first, because each call
                // simply assigns the field.
                parsed.message = reader.nextTextContent()
            }
        }

        // Adding a binder for the [VodStationAdconXmlData.vodStationAdConEffect] field.
        childElementBinders["default"] = object : ChildElementBinder<ParsedFields> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {

                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    reader.skipAttributeValue()
                }

                // Fills effect, which later becomes vodStationAdConEffect; the XML tag is
                // "default", not the property name.
                parsed.effect = reader.nextTextContent()
            }
        }

        // Adding a binder for the [VodStationAdconXmlData.vodStationAdConMessageTime] field.
        childElementBinders["t"] = object : ChildElementBinder<ParsedFields> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {

                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    reader.skipAttributeValue()
                }

                // Kept as raw text, with no time parsing or validation here.
                parsed.messageTime = reader.nextTextContent()
            }
        }

        // Adding a binder for the [VodStationAdconXmlData.vodStationAdConUserId] field.
        childElementBinders["v"] = object : ChildElementBinder<ParsedFields> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {

                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    reader.skipAttributeValue()
                }

                // The one-letter tag "v" fills userId, which becomes vodStationAdConUserId.
                parsed.userId = reader.nextTextContent()
            }
        }

        // Adding a binder for the [VodStationAdconXmlData.vodStationAdConBjId] field.
        childElementBinders["bj"] = object : ChildElementBinder<ParsedFields> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {

                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    reader.skipAttributeValue()
                }

                // The "bj" tag fills bjId, which becomes vodStationAdConBjId.
                parsed.bjId = reader.nextTextContent()
            }
        }

        // Adding a binder for the [VodStationAdconXmlData.vodStationAdConUserNick] field.
        childElementBinders["vn"] = object : ChildElementBinder<ParsedFields> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    reader.skipAttributeValue()
                }

                // The "vn" tag fills userNick.
                parsed.userNick = reader.nextTextContent()
            }
        }

        // Adding a binder for the [VodStationAdconXmlData.vodStationAdConCount] field.
        childElementBinders["cnt"] = object : ChildElementBinder<ParsedFields> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    reader.skipAttributeValue()
                }

                // Count stays a String: text such as 12 is stored as "12" and is never converted
                // to a number.
                parsed.count = reader.nextTextContent()
            }
        }

        // Adding a binder for the [VodStationAdconXmlData.vodStationAdConChatRoomNumber] field.
        childElementBinders["chno"] = object : ChildElementBinder<ParsedFields> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {

                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    reader.skipAttributeValue()
                }

                // The "chno" text is stored unchanged as chatRoomNumber.
                parsed.chatRoomNumber = reader.nextTextContent()
            }
        }

        // Adding a binder for the [VodStationAdconXmlData.index] field.
        childElementBinders["index"] = object : ChildElementBinder<ParsedFields> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, parsed: ParsedFields) {

                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '$attrName' at path ${reader.getPath()}"
                        )
                    }
                    reader.skipAttributeValue()
                }

                // Unlike the other binders, this one reads the text as an Int, so <index>7</index>
                // gives 7. If the element is absent, the ParsedFields default of 0 is used.
                parsed.index = reader.nextTextContentAsInt()
            }
        }
    }

    /**
     * Holds the values that were deserialized by the reader.
     */
    class ParsedFields {
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.vodStationAdConMessage] field.
         */
        lateinit var message: String
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.vodStationAdConEffect] field.
         */
        lateinit var effect: String
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.vodStationAdConMessageTime] field.
         */
        lateinit var messageTime: String
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.vodStationAdConUserId] field.
         */
        lateinit var userId: String
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.vodStationAdConBjId] field.
         */
        lateinit var bjId: String
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.vodStationAdConUserNick] field.
         */
        lateinit var userNick: String
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.vodStationAdConCount] field.
         */
        lateinit var count: String
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.vodStationAdConChatRoomNumber] field.
         */
        lateinit var chatRoomNumber: String
        /**
         * Holds the value of the corresponding [VodStationAdconXmlData.index] field.
         */
        var index: Int = 0
    }

    /**
     * Deserializes xml elements to a java object of type VodStationAdconXmlData .
     *
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): VodStationAdconXmlData {

        // A fresh holder is made per call. Its lateinit string fields start uninitialized, so
        // every string tag must have been read before the constructor call below reads them.
        val fields = ParsedFields()

        // Attributes on the outer element itself are never mapped to any field.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            // The same xmlns exception applies as in the child binders: namespace declarations are
            // skipped in both modes.
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '$attrName' at path ${reader.getPath()} to java class. Have you annotated such a field in your java class to map this xml attribute? " +
                            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }

        // Consumes the outer element's content: child elements and stray text are handled in any
        // mix until neither remains, which ends the loop.
        while (true) {
            if (reader.hasElement()) {
                // beginElement must come before nextElementName, so that the tag name of this
                // child can be read.
                reader.beginElement()
                val childElementName = reader.nextElementName()
                // Lookup is by exact tag name, so children may arrive in any order; <cnt> before
                // <bj> gives the same result as the reverse.
                val childElementBinder = childElementBinders[childElementName]

                if (childElementBinder != null) {

                    childElementBinder.fromXml(reader, config, fields)
                    // Closes the child after the binder has read its text, so the next pass starts
                    // at the following sibling.
                    reader.endElement()
                } else {
                    // An unknown tag such as <extra> throws in strict mode. Otherwise its whole
                    // subtree, including any nested elements, is skipped, and reading continues
                    // with the next sibling.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <$childElementName> at path '${reader.getPath()}' to java class. " +
                                    "Have you annotated such a field in your java class to map this xml attribute? " +
                                    "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                // Text placed directly inside the outer element, between its children, belongs to
                // no field.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '${reader.getPath()} to java class. " +
                                "Have you annotated such a field in your java class to map the xml element's text content? " +
                                "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // In lenient mode the stray text is dropped, and the loop goes on looking for
                    // further children.
                    reader.skipTextContent()
                }
            } else {
                // Neither a child element nor text remains, so the outer element's content is
                // done.
                break
            }
        }

        // Reading a lateinit field that no tag set throws UninitializedPropertyAccessException.
        // Input lacking, for example, <vn> therefore fails here instead of yielding a partial
        // object; index is the only field that may be missing.
        return VodStationAdconXmlData(
            vodStationAdConBjId = fields.bjId,
            vodStationAdConUserId = fields.userId,
            vodStationAdConUserNick = fields.userNick,
            vodStationAdConCount = fields.count,
            vodStationAdConEffect = fields.effect,
            vodStationAdConMessage = fields.message,
            vodStationAdConChatRoomNumber = fields.chatRoomNumber,
            vodStationAdConMessageTime = fields.messageTime,
            index = fields.index
        )
    }

    /**
     * Serializes the java object VodStationAdconXmlData into a xml.
     *
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: VodStationAdconXmlData?, elementName: String?) {

        // A null value writes nothing at all, not even an empty element.
        if (value != null) {
            if (elementName == null) {
                // With no caller-supplied name, the wrapper tag is vodStationAdconXmlData.
                writer.beginElement("vodStationAdconXmlData")
            } else {
                writer.beginElement(elementName)
            }
            // Children are written in the order msg, default, t, v, bj, vn, cnt, chno, index. This
            // differs from the property order, but fromXml accepts any order, so this output can
            // be read back by it.
            if (value.vodStationAdConMessage != null) {
                writer.beginElement("msg")
                if (value.vodStationAdConMessage != null) {
                    writer.textContent(value.vodStationAdConMessage)
                }
                writer.endElement()
            }
            // The effect text goes under the tag "default", the same key its binder is registered
            // with, so it maps back on read.
            if (value.vodStationAdConEffect != null) {
                writer.beginElement("default")
                if (value.vodStationAdConEffect != null) {
                    writer.textContent(value.vodStationAdConEffect)
                }
                writer.endElement()
            }
            if (value.vodStationAdConMessageTime != null) {
                writer.beginElement("t")
                if (value.vodStationAdConMessageTime != null) {
                    writer.textContent(value.vodStationAdConMessageTime)
                }
                writer.endElement()
            }
            if (value.vodStationAdConUserId != null) {
                writer.beginElement("v")
                if (value.vodStationAdConUserId != null) {
                    writer.textContent(value.vodStationAdConUserId)
                }
                writer.endElement()
            }
            if (value.vodStationAdConBjId != null) {
                writer.beginElement("bj")
                if (value.vodStationAdConBjId != null) {
                    writer.textContent(value.vodStationAdConBjId)
                }
                writer.endElement()
            }
            // The nickname goes under "vn", matching the binder key used when reading.
            if (value.vodStationAdConUserNick != null) {
                writer.beginElement("vn")
                if (value.vodStationAdConUserNick != null) {
                    writer.textContent(value.vodStationAdConUserNick)
                }
                writer.endElement()
            }
            if (value.vodStationAdConCount != null) {
                writer.beginElement("cnt")
                if (value.vodStationAdConCount != null) {
                    writer.textContent(value.vodStationAdConCount)
                }
                writer.endElement()
            }
            // The chat room number goes under "chno" as plain text.
            if (value.vodStationAdConChatRoomNumber != null) {
                writer.beginElement("chno")
                if (value.vodStationAdConChatRoomNumber != null) {
                    writer.textContent(value.vodStationAdConChatRoomNumber)
                }
                writer.endElement()
            }

            // index is always written, even when it is 0, so an object read back from this output
            // carries the same index.
            writer.beginElement("index")
            // Written as the integer's text, so 7 becomes <index>7</index>, which matches the Int
            // parse in the "index" binder.
            writer.textContent(value.index)
            writer.endElement()

            // Closes the wrapper element opened above, after all nine children have been written.
            writer.endElement()
        }
    }

}
