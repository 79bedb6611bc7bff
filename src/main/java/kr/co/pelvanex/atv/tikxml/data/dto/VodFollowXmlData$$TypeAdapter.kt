/*
 * Converts VodFollowXmlData to and from XML for TikXml. fromXml first handles the attributes on
 * the record element, then walks its child elements. It hands each child to a binder in
 * childElementBinders, chosen by tag name, and the binder writes the text into one shared, mutable
 * VodFollowFields. When no children remain, the immutable data object is built from those fields.
 * toXml does the reverse, writing one child element per property in a fixed order, and the reader
 * accepts children in any order.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds this adapter at runtime by the "<class>$$TypeAdapter" name.
class `VodFollowXmlData$$TypeAdapter` : TypeAdapter<VodFollowXmlData> {
    /**
     * Keys are the exact tag names from the data class annotations, so a tag in another case or
     * with a prefix finds no binder and goes to the unknown-element branches of fromXml. The map
     * is filled once per adapter and only read afterwards.
     */
    private val childElementBinders: Map<String, ChildElementBinder<VodFollowFields>> =
        mutableMapOf<String, ChildElementBinder<VodFollowFields>>().apply {
            // fromXml calls a binder after the opening tag and its name are consumed. The binder
            // drains the element's attributes first, so that the reader sits at the element's
            // content when the text is read.
            this["period"] = object : ChildElementBinder<VodFollowFields> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        // Namespace declarations such as xmlns or xmlns:x are always skipped
                        // silently. Any other attribute throws only when exceptionOnUnreadXml is
                        // on, and otherwise it is skipped.
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        }
                        reader.skipAttributeValue()
                    }
                    // If a record holds two period elements, the later text overwrites the earlier
                    // one, and the same holds for every binder here.
                    value.followPeriod = reader.nextTextContent()
                }
            }
            this["t"] = object : ChildElementBinder<VodFollowFields> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        }
                        reader.skipAttributeValue()
                    }
                    value.followMessageTime = reader.nextTextContent()
                }
            }
            this["u"] = object : ChildElementBinder<VodFollowFields> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        }
                        reader.skipAttributeValue()
                    }
                    value.followUserId = reader.nextTextContent()
                }
            }
            this["bj"] = object : ChildElementBinder<VodFollowFields> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        }
                        reader.skipAttributeValue()
                    }
                    value.followBjId = reader.nextTextContent()
                }
            }
            // The text is parsed as an Int. If the element is absent, the field keeps its holder
            // default of 0.
            this["index"] = object : ChildElementBinder<VodFollowFields> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        }
                        reader.skipAttributeValue()
                    }
                    value.index = reader.nextTextContentAsInt()
                }
            }
            this["type"] = object : ChildElementBinder<VodFollowFields> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        }
                        reader.skipAttributeValue()
                    }
                    value.followType = reader.nextTextContent()
                }
            }
            // acperiod and stier are the only strings the data class accepts as null, so a missing
            // element here is fine and the field stays null.
            this["acperiod"] = object : ChildElementBinder<VodFollowFields> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        }
                        reader.skipAttributeValue()
                    }
                    value.accFollowPeriod = reader.nextTextContent()
                }
            }
            this["n"] = object : ChildElementBinder<VodFollowFields> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                        }
                        reader.skipAttributeValue()
                    }
                    value.followUserNick = reader.nextTextContent()
                }
            }
            this["stier"] = object : ChildElementBinder<VodFollowFields> {

                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodFollowFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '$attributeName' at path ${reader.path}"
                            )
                        }
                        reader.skipAttributeValue()
                    }
                    value.tier = reader.nextTextContent()
                }
            }
        }

    // Collects the parsed values until the immutable data object is built.
    class VodFollowFields {
        /**
         * Stays null until a bj element is read. Because the field is required, leaving it null
         * makes fromXml fail when it builds the result.
         */
        var followBjId: String? = null
        var followUserId: String? = null
        var followUserNick: String? = null
        var followType: String? = null
        var followPeriod: String? = null
        /**
         * Left null when the record has no acperiod element, and passed through to the data object
         * as null.
         */
        var accFollowPeriod: String? = null
        var followMessageTime: String? = null
        /**
         * The default of 0 matches the data class default, so a record without an index element
         * reads as index 0.
         */
        var index: Int = 0
        var tier: String? = null
    }

    /**
     * Called with the reader inside the record's opening tag. It returns without consuming the
     * closing tag, leaving that to the caller, in the same way this method ends each child element
     * itself after its binder returns.
     */
    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
    ): VodFollowXmlData {
        // A fresh holder is made for each call, so values from one record never carry over into
        // the next.
        val fields = VodFollowFields()
        // No attribute of the record element maps to a field. Each one either throws in strict
        // mode or is skipped, with xmlns declarations always skipped.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '$attributeName' at path ${reader.path} to java class. " +
                            "Have you annotated such a field in your java class to map this xml attribute? " +
                            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }
        // The loop runs until the reader sees neither a child element nor text, which is the
        // record's end tag. For example, take <r><bj>a</bj>x<z/></r> with exceptionOnUnreadXml
        // off: bj is bound, x is skipped as text, z is skipped as an unknown element, and then the
        // loop breaks.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val binder = childElementBinders[elementName]
                if (binder != null) {
                    binder.fromXml(reader, config, fields)
                    // Consumes the child's closing tag, because the binder only reads attributes
                    // and text.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" + elementName + "> at path '"
                        + reader.path + "' to java class. " +
                                "Have you annotated such a field in your java class to map this xml attribute? " +
                                "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // Skips the whole unknown element, including any nested children and text, so
                    // the loop resumes at the next sibling.
                    reader.skipRemainingElement()
                }
            } else {
                // Loose text between child elements has no field to go to, so it is rejected in
                // strict mode and otherwise discarded.
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element's text content at path '" + reader.path
                            +
                                    " to java class. " +
                                    "Have you annotated such a field in your java class to map the xml element's text content? " +
                                    "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    }
                    reader.skipTextContent()
                } else {
                    break
                }
            }
        }
        // A required string whose element never appeared is still null at this point, so its !!
        // throws NullPointerException, even when exceptionOnUnreadXml is off. Only acperiod and
        // stier can be absent without an error.
        return VodFollowXmlData(
            followBjId = fields.followBjId!!,
            followUserId = fields.followUserId!!,
            followUserNick = fields.followUserNick!!,
            followType = fields.followType!!,
            followPeriod = fields.followPeriod!!,
            accFollowPeriod = fields.accFollowPeriod,
            followMessageTime = fields.followMessageTime!!,
            index = fields.index,
            tier = fields.tier,
        )
    }

    /**
     * A null value writes nothing at all, not even an empty element. elName, when given, replaces
     * the default tag vodFollowXmlData.
     */
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: VodFollowXmlData?,
        elName: String?,
    ) {
        if (value == null) {
            return
        } else {
            if (elName == null) writer.beginElement("vodFollowXmlData") else writer.beginElement(
                elName
            )
            // Children are written in the order period, t, u, bj, index, type, acperiod, n, stier.
            // fromXml accepts any order, so a round trip keeps the values but not necessarily the
            // element order of the source XML.
            if (value.followPeriod != null) {
                writer.beginElement("period")
                if (value.followPeriod != null) writer.textContent(value.followPeriod)
                writer.endElement()
            }
            if (value.followMessageTime != null) {
                writer.beginElement("t")
                if (value.followMessageTime != null) writer.textContent(value.followMessageTime)
                writer.endElement()
            }
            if (value.followUserId != null) {
                writer.beginElement("u")
                if (value.followUserId != null) writer.textContent(value.followUserId)
                writer.endElement()
            }
            if (value.followBjId != null) {
                writer.beginElement("bj")
                if (value.followBjId != null) writer.textContent(value.followBjId)
                writer.endElement()
            }
            // index is always written, even when it is 0. A record read without an index element
            // therefore comes back out with an index element holding 0.
            run {
                writer.beginElement("index")
                writer.textContent(value.index)
                writer.endElement()
            }
            if (value.followType != null) {
                writer.beginElement("type")
                if (value.followType != null) writer.textContent(value.followType)
                writer.endElement()
            }
            // Null optional fields are left out entirely rather than written as empty elements.
            // Reading the output back then leaves them null again, instead of turning them into
            // empty strings.
            if (value.accFollowPeriod != null) {
                writer.beginElement("acperiod")
                if (value.accFollowPeriod != null) writer.textContent(value.accFollowPeriod)
                writer.endElement()
            }
            if (value.followUserNick != null) {
                writer.beginElement("n")
                if (value.followUserNick != null) writer.textContent(value.followUserNick)
                writer.endElement()
            }
            if (value.tier != null) {
                writer.beginElement("stier")
                if (value.tier != null) writer.textContent(value.tier)
                writer.endElement()
            }
            // Closes the record element, whichever tag name was used to open it.
            writer.endElement()
        }
    }

}
