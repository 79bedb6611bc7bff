/*
 * Converts between VodAdballoonXmlData and XML for TikXml, in both directions. Reading walks the
 * current element's attributes, then its children, and sends each child tag to a binder looked up
 * by name in childElementBinders. Each binder stores one converted value into a ParsedFields
 * created for that call, and only after the loop are those values copied into the immutable data
 * object. Writing emits one child element per property, in a fixed order unrelated to how reading
 * accepts them. The binder map is filled once in init and shared by every call, while all parse
 * state lives in the per-call ParsedFields.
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
 * The type parameter is nullable so toXml can accept null, while fromXml returns a non-null object
 * or throws.
 */
class `VodAdballoonXmlData$$TypeAdapter` : TypeAdapter<VodAdballoonXmlData?> {
    /**
     * Maps each child tag name, such as "bj" or "tfn", to the binder that reads it. It is built in
     * init and only read afterwards, so any tag absent from this map counts as unmapped in
     * fromXml.
     */
    private var childElementBinders: MutableMap<String, ChildElementBinder<ParsedFields>>

    /**
     * Expects the reader just inside the opening tag of the element being mapped, with its
     * attributes not yet consumed. It stops once neither a child element nor text content follows,
     * and it does not call endElement for that outer element.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): VodAdballoonXmlData {
        // A fresh holder per call keeps values from one parse out of the next, and Int tags that
        // never appear keep their 0 default.
        val fields = ParsedFields()

        // The mapped element has no bound attributes, so every attribute is either rejected or
        // skipped.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Names starting with xmlns are namespace declarations and pass even in strict mode;
            // any other attribute throws only when exceptionOnUnreadXml is on.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith(
                    "xmlns",
                )
            ) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName
                            + "' at path "
                            + reader.path
                            + " to java class. Have you annotated such a field in your java class to map this xml attribute? "
                            + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            // Consumes the value so the reader can move on to the next attribute or to the
            // element's content.
            reader.skipAttributeValue()
        }

        // Runs until the element's content is used up. The order of children does not matter,
        // because each child is dispatched by its own tag name.
        while (true) {
            if (reader.hasElement()) {
                // The child is opened before its name is read, so a binder receives a reader
                // positioned at that child's attributes.
                reader.beginElement()
                val elementName = reader.nextElementName()
                // A tag seen twice is bound twice, and the later value replaces the earlier one in
                // fields; for example <c>1</c><c>5</c> leaves count as "5".
                val elementParser = childElementBinders[elementName]
                if (elementParser != null) {
                    elementParser.fromXml(reader, config, fields)
                    // The binder reads only attributes and text, so the child is closed here after
                    // it returns.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + elementName + "> at path '"
                                    + reader.path
                                    + "' to java class. Have you annotated such a field in your java class to map this xml attribute? "
                                    + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    }
                    // With strict mode off, an unknown child is dropped whole, nested content
                    // included. skipRemainingElement takes the place of endElement here.
                    reader.skipRemainingElement()
                }
            } else {
                // Loose text directly inside the mapped element, before, between or after
                // children, has no property to go into.
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element's text content at path '" + reader.path + " to java class. "
                                    + "Have you annotated such a field in your java class to map the xml element's text content? "
                                    + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    }
                    reader.skipTextContent()
                } else {
                    // Neither a child nor text comes next, so the element's content is finished.
                    break
                }
            }
        }

        // Every String property must have appeared as a child tag. A missing one leaves its field
        // null, and the !! throws NullPointerException here, after the whole element has already
        // been read. The Int properties fall back to 0, so <fs>3</fs> with no <tfn> gives
        // fanClubIndex 3 and topFan 0.
        return VodAdballoonXmlData(
            fields.bjId!!,
            fields.userId!!,
            fields.userNick!!,
            fields.count!!,
            fields.message!!,
            fields.message2!!,
            fields.title!!,
            fields.imgUrl!!,
            fields.defaultImgUrl!!,
            fields.messageTime!!,
            fields.fanClubIndex,
            fields.topFan,
            fields.index,
        )
    }

    /**
     * Writes nothing for a null value; otherwise it writes one wrapper element with a child per
     * property. Every tag written here has a binder of the same name, so the output can be read
     * back by fromXml.
     */
    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: VodAdballoonXmlData?,
        elementName: String?,
    ) {
        if (value != null) {
            // Without a caller-given name, the wrapper tag falls back to vodAdballoonXmlData.
            if (elementName == null) {
                writer.beginElement("vodAdballoonXmlData")
            } else {
                writer.beginElement(elementName)
            }

            // The String properties have non-null Kotlin types, so in practice each guarded block
            // below writes its element and text.
            if (value.adBalloonCount != null) {
                writer.beginElement("c")
                if (value.adBalloonCount != null) {
                    writer.textContent(value.adBalloonCount)
                }
                writer.endElement()
            }
            if (value.adBalloonDefaultImgUrl != null) {
                writer.beginElement("def_url")
                if (value.adBalloonDefaultImgUrl != null) {
                    writer.textContent(value.adBalloonDefaultImgUrl)
                }
                writer.endElement()
            }
            if (value.adBalloonBjId != null) {
                writer.beginElement("bj")
                if (value.adBalloonBjId != null) {
                    writer.textContent(value.adBalloonBjId)
                }
                writer.endElement()
            }
            if (value.adBalloonMessage2 != null) {
                writer.beginElement("em")
                if (value.adBalloonMessage2 != null) {
                    writer.textContent(value.adBalloonMessage2)
                }
                writer.endElement()
            }
            // Int properties have no null case and are written unconditionally, so a default 0
            // still appears as <index>0</index>.
            writer.beginElement("index")
            writer.textContent(value.index)
            writer.endElement()
            if (value.adBalloonTitle != null) {
                writer.beginElement("title")
                if (value.adBalloonTitle != null) {
                    writer.textContent(value.adBalloonTitle)
                }
                writer.endElement()
            }
            if (value.adBalloonMessage != null) {
                writer.beginElement("m")
                if (value.adBalloonMessage != null) {
                    writer.textContent(value.adBalloonMessage)
                }
                writer.endElement()
            }
            // Output order is c, def_url, bj, em, index, title, m, fs, n, t, u, img_url, tfn,
            // which differs from the property order. Consumers of this XML cannot rely on
            // position, and fromXml itself does not.
            writer.beginElement("fs")
            writer.textContent(value.fanClubIndex)
            writer.endElement()
            if (value.adBalloonUserNick != null) {
                writer.beginElement("n")
                if (value.adBalloonUserNick != null) {
                    writer.textContent(value.adBalloonUserNick)
                }
                writer.endElement()
            }
            if (value.adBalloonMessageTime != null) {
                writer.beginElement("t")
                if (value.adBalloonMessageTime != null) {
                    writer.textContent(value.adBalloonMessageTime)
                }
                writer.endElement()
            }
            if (value.adBalloonUserId != null) {
                writer.beginElement("u")
                if (value.adBalloonUserId != null) {
                    writer.textContent(value.adBalloonUserId)
                }
                writer.endElement()
            }
            if (value.adBalloonImgUrl != null) {
                writer.beginElement("img_url")
                if (value.adBalloonImgUrl != null) {
                    writer.textContent(value.adBalloonImgUrl)
                }
                writer.endElement()
            }
            // topFan is the last child written, so the writer is still inside the wrapper element
            // at this point.
            writer.beginElement("tfn")
            writer.textContent(value.topFan)
            writer.endElement()
            // Closes the wrapper opened at the top of this branch. It must come last so that every
            // child written above nests inside it.
            writer.endElement()
        }
    }

    /**
     * Mutable holder for one parse. Strings start null, so a missing tag can be told apart from
     * one that was read. Ints start at 0, so they cannot show whether their tag appeared.
     */
    class ParsedFields {
        var bjId: String? = null

        var userId: String? = null

        var userNick: String? = null

        var count: String? = null

        var message: String? = null

        var message2: String? = null

        var title: String? = null

        var imgUrl: String? = null

        var defaultImgUrl: String? = null

        var messageTime: String? = null

        /**
         * These 0 defaults match the data class defaults, so a missing fs, tfn or index tag yields
         * the same value the constructor would use.
         */
        var fanClubIndex: Int = 0

        var topFan: Int = 0

        var index: Int = 0
    }

    /**
     * Fills the binder map once per adapter instance. Every entry below follows one pattern:
     * reject or skip the child's own attributes, then convert its text and store it in one
     * ParsedFields field.
     */
    init {
        childElementBinders = HashMap()

        // Binds <c> to count as raw, unparsed text, which the data class keeps as a String.
        childElementBinders["c"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    // Attributes on the child, like those on the outer element, carry no data. In
                    // strict mode any non-xmlns one throws, with a shorter message that names the
                    // reader path.
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // Reads the child's text content; fromXml then closes the child with
                    // endElement.
                    fields.count = reader.nextTextContent()
                }
            }
        )

        // def_url feeds defaultImgUrl, with attribute handling and text reading identical to the c
        // binder.
        childElementBinders["def_url"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.defaultImgUrl = reader.nextTextContent()
                }
            }
        )

        // bj feeds bjId, which becomes adBalloonBjId in the result.
        childElementBinders["bj"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.bjId = reader.nextTextContent()
                }
            }
        )

        // em fills message2, kept separate from the m tag's message.
        childElementBinders["em"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.message2 = reader.nextTextContent()
                }
            }
        )

        // index is one of the three Int tags.
        childElementBinders["index"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // Converts the text to an Int rather than storing it raw, overwriting the
                    // default 0 in fields.
                    fields.index = reader.nextTextContentAsInt()
                }
            }
        )

        childElementBinders["title"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.title = reader.nextTextContent()
                }
            }
        )

        childElementBinders["m"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.message = reader.nextTextContent()
                }
            }
        )

        // fs is read as an Int into fanClubIndex, the same way as index.
        childElementBinders["fs"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.fanClubIndex = reader.nextTextContentAsInt()
                }
            }
        )

        // n fills userNick as raw text.
        childElementBinders["n"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.userNick = reader.nextTextContent()
                }
            }
        )

        // t fills messageTime and keeps it as a String rather than converting it.
        childElementBinders["t"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.messageTime = reader.nextTextContent()
                }
            }
        )

        // u fills userId as raw text.
        childElementBinders["u"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.userId = reader.nextTextContent()
                }
            }
        )

        // img_url fills imgUrl, separate from the def_url binding.
        childElementBinders["img_url"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    fields.imgUrl = reader.nextTextContent()
                }
            }
        )

        // tfn is the third Int tag, feeding topFan.
        childElementBinders["tfn"] = (
            object : ChildElementBinder<ParsedFields> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    fields: ParsedFields,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // This is the last binder registered; the map is a HashMap, so registration
                    // order has no effect on lookup.
                    fields.topFan = reader.nextTextContentAsInt()
                }
            }
        )
    }
}
