/*
 * Converts one XML element into a VodChattingXmlData and back. Reading walks the element's
 * attributes and then its children. Each child tag name is looked up in childElementBinders, and
 * the matching binder stores that child's text into a mutable VodChattingFieldBuffer. Once no
 * children remain, the buffer is copied into the immutable data class. The binder map is filled
 * once in init and only read afterwards, while each fromXml call gets its own buffer. Writing
 * emits one child element per property and skips nullable ones that are null. With
 * exceptionOnUnreadXml on ("strict mode"), unknown attributes, tags or loose text raise
 * IOException; otherwise they are skipped.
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
 * Everything read from a single element goes into a local buffer, so the adapter's own fields
 * never change while parsing and one instance can handle element after element.
 */
class `VodChattingXmlData$$TypeAdapter` : TypeAdapter<VodChattingXmlData> {
    /**
     * Scratch holder filled by the child binders in whatever order the tags arrive, because the
     * data class needs all values at once in its constructor and its properties are read-only.
     */
    class VodChattingFieldBuffer {
        /**
         * Required strings are lateinit: if the p, n, u, m or t element never appears, reading the
         * property at construction time throws UninitializedPropertyAccessException instead of
         * producing a value.
         */
        lateinit var permissionFlag: String
        /**
         * Nullable fields start as null, so a missing p2, fw, nf or nd element simply yields null
         * in the result.
         */
        var permissionFlag2: String? = null
        lateinit var userNickName: String
        lateinit var userId: String
        lateinit var userMessage: String
        /**
         * Integer fields fall back to 0 when their element is absent; for example, a record
         * without a c tag ends up with userColor 0.
         */
        var userColor = 0
        lateinit var userMessageTime: String
        /**
         * Same 0 fallback for index, matching the constructor default.
         */
        var index = 0
        var followCount: String? = null
        var chatColorDefault: String? = null
        var chatColorDark: String? = null
    }

    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig
    ): VodChattingXmlData {
        // Created per call, so a field left unset in this parse cannot carry over a value from an
        // element parsed earlier.
        val buffer = VodChattingFieldBuffer() //new instance to gather all information that is parsed

        // Reading attributes of xml tag
        while (reader.hasAttribute()) {
            //Check if attribute in xml can be mapped if not an exception can be thrown if the configuration requested this
            val attributeName = reader.nextAttributeName()
            // Attributes whose name begins with xmlns are namespace declarations and are always
            // skipped; any other attribute is fatal only in strict mode, since the data class maps
            // no attributes at all.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath()
                            + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                // The value must still be consumed so the reader moves on to the next attribute.
                reader.skipAttributeValue()
            }
        }

        // Reading child tags
        outer@ while (true) {
            // Each pass handles exactly one thing under the current element: a child tag, a run of
            // text, or, when neither is left, the end of the loop.
            if (reader.hasElement()) {
                //Read next start tag <. >
                reader.beginElement()
                // The name is read right after beginElement, before any of the child's attributes
                // or text, since the binder lookup depends on it.
                val elementName = reader.nextElementName()

                // Delegate handling of the text content to the specific ChildElementBinder
                val binder = childElementBinders[elementName]
                if (binder != null) {
                    // The binder reads the child's attributes and text into the buffer; if the
                    // same tag appears twice, the later one wins, so two m elements with text a
                    // and then b leave userMessage as b.
                    binder.fromXml(reader, config, buffer)
                    // Binders consume only attributes and text, never the child's end tag, so
                    // closing it here is what lets the loop move on to the next sibling.
                    reader.endElement() //Tag must be closed explicitly
                } else {
                    // In strict mode any tag without a registered binder aborts the parse, so a
                    // new element in the input fails until a binder for it is added in init.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "'"
                                    +
                                    " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        // Lenient mode skips the rest of the unknown element, nested content
                        // included, which is why no endElement call follows in this branch.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                // Text sitting directly inside the record element, outside any child, has no field
                // to go into.
                if (config.exceptionOnUnreadXml()) {
                    // Text content is not mapped to any field
                    val exceptionMessage = (
                        "Could not map the xml element's text content at path '" + reader.getPath()
                            .toString() + " to java class."
                                + " Have you annotated such a field in your java class to map the xml element's text content?"
                                + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                    throw IOException(exceptionMessage)
                } else {
                    // Skipping it lets stray text between child tags pass without aborting the
                    // parse.
                    reader.skipTextContent()
                }
            } else {
                // Only the enclosing end tag is left; it is not consumed here, the loop just ends.
                break@outer
            }
        }
        // Buffered values are passed positionally, so argument order must follow the data class
        // declaration; reading an unset lateinit field here is where a missing required element
        // surfaces as an exception.
        return VodChattingXmlData(
            buffer.permissionFlag,
            buffer.permissionFlag2,
            buffer.userNickName,
            buffer.userId,
            buffer.userMessage,
            buffer.userColor,
            buffer.userMessageTime,
            buffer.index,
            buffer.followCount,
            buffer.chatColorDefault,
            buffer.chatColorDark
        )
    }

    /**
     * Writes the record as one element whose children use the same short names the binders read,
     * so output from this method can be parsed back by fromXml.
     */
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: VodChattingXmlData?,
        tagName: String?
    ) {
        // A null value produces no output at all, not even an empty element.
        if (value != null) {
            if (tagName == null) {
                // Falls back to this fixed tag name when the caller supplies none.
                writer.beginElement("vodChattingXmlData")
            } else {
                writer.beginElement(tagName)
            }

            // Children are written in a fixed order (p, fw, p2, c, t, u, nd, nf, index, m, n) that
            // differs from declaration order; fromXml looks each tag up by name, so it accepts any
            // order.
            if (value.permissionFlag != null) {
                //Handle field permissionFlag which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
                writer.beginElement("p")
                if (value.permissionFlag != null) {
                    writer.textContent(value.permissionFlag)
                }
                writer.endElement()
            }

            // Nullable fields are written only when set, so a null followCount leaves no fw
            // element and reads back as null.
            if (value.followCount != null) {
                //Handle field followCount which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
                writer.beginElement("fw")
                if (value.followCount != null) {
                    writer.textContent(value.followCount)
                }
                writer.endElement()
            }

            // A null permissionFlag2 likewise produces no p2 element.
            if (value.permissionFlag2 != null) {
                //Handle field permissionFlag2 which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
                writer.beginElement("p2")
                if (value.permissionFlag2 != null) {
                    writer.textContent(value.permissionFlag2)
                }
                writer.endElement()
            }

            //Handle field userColor which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
            writer.beginElement("c")
            // userColor is always written because an Int has no null state; a value of 0 is
            // emitted as a c element holding 0 and reads back as 0.
            writer.textContent(value.userColor)
            writer.endElement()

            // t carries userMessageTime as plain text with no conversion, the same string the t
            // binder stores back.
            if (value.userMessageTime != null) {
                writer.beginElement("t")
                if (value.userMessageTime != null) {

                    writer.textContent(value.userMessageTime)
                }
                writer.endElement()
            }

            // userId goes out verbatim as the u element's text.
            if (value.userId != null) {
                //Handle field userId which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
                writer.beginElement("u")
                if (value.userId != null) {
                    writer.textContent(value.userId)
                }
                writer.endElement()
            }

            // The two color strings nd and nf, like fw and p2, appear only when non-null.
            if (value.chatColorDark != null) {
                //Handle field chatColorDark which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
                writer.beginElement("nd")
                if (value.chatColorDark != null) {
                    writer.textContent(value.chatColorDark)
                }
                writer.endElement()
            }

            if (value.chatColorDefault != null) {
                //Handle field chatColorDefault which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
                writer.beginElement("nf")
                if (value.chatColorDefault != null) {
                    writer.textContent(value.chatColorDefault)
                }
                writer.endElement()
            }

            // index, like userColor, is always written, so a record serialized with the default 0
            // carries an explicit index element of 0.
            writer.beginElement("index")
            writer.textContent(value.index)
            writer.endElement()


            // The message text goes out as the m element, which the m binder reads back into
            // userMessage.
            if (value.userMessage != null) {
                //Handle field userMessage which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
                writer.beginElement("m")
                if (value.userMessage != null) {
                    writer.textContent(value.userMessage)
                }
                writer.endElement()
            }

            // n is the last child written; the nickname follows the message here even though it
            // comes before it in the data class.
            if (value.userNickName != null) {
                //Handle field userNickName which is a simple type that can be written by  com.tickaroo.tikxml.XmlWriter
                writer.beginElement("n")
                if (value.userNickName != null) {
                    writer.textContent(value.userNickName)
                }
                writer.endElement()
            }
            // Closes the wrapper element opened at the start, whether it used the caller's tag
            // name or the fallback.
            writer.endElement()
        }
    }

    // Map of each child element name to its binder
    private val childElementBinders: MutableMap<String, ChildElementBinder<VodChattingFieldBuffer>> =
        HashMap()

    /**
     * Initializes all nested [ChildElementBinder].
     */
    init {

        // Each binder below handles one child tag and writes one buffer field; fw fills
        // followCount, which stays nullable.
        childElementBinders["fw"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    // Child elements may carry attributes too; none are mapped, so they are
                    // skipped or, in strict mode, rejected, with xmlns declarations always
                    // tolerated.
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // Reads the element's text as a string and leaves the end tag for the caller
                    // to close.
                    value.followCount = reader.nextTextContent()
                }
            }


        // p2 fills permissionFlag2, which is nullable on the data class, so the element may be
        // omitted.
        childElementBinders["p2"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    value.permissionFlag2 = reader.nextTextContent()
                }
            }

        // m fills userMessage, one of the required strings that must be present before
        // construction.
        childElementBinders["m"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // A later m element would replace this value, since the assignment does not
                    // check for an earlier one.
                    value.userMessage = reader.nextTextContent()
                }
            }
        // n fills the required userNickName.
        childElementBinders["n"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    value.userNickName = reader.nextTextContent()
                }
            }


        // u fills the required userId.
        childElementBinders["u"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    value.userId = reader.nextTextContent()
                }
            }


        // nd and nf fill the two optional color strings; unlike c, their text is kept as a string
        // with no numeric parsing.
        childElementBinders["nd"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    value.chatColorDark = reader.nextTextContent()
                }
            }


        // nf fills chatColorDefault, paired with nd above.
        childElementBinders["nf"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    value.chatColorDefault = reader.nextTextContent()
                }
            }


        // index is one of two tags read as integers rather than strings.
        childElementBinders["index"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // Parsed to Int, so the text 42, for example, becomes index 42.
                    value.index = reader.nextTextContentAsInt()
                }
            }

        // p fills permissionFlag, the first required string in the constructor.
        childElementBinders["p"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    //Read attributes of this element first
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    //Read text content of element name
                    value.permissionFlag = reader.nextTextContent()
                }
            }

        // c is the other integer-typed tag; its text becomes userColor.
        childElementBinders["c"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    //Read attributes of this element first
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    //Read text content of element name
                    value.userColor = reader.nextTextContentAsInt()
                }
            }

        // t, the last binder registered, fills the required userMessageTime; registration order in
        // this map has no effect on parsing because lookups are by name.
        childElementBinders["t"] =
            object : ChildElementBinder<VodChattingFieldBuffer> {
                @Throws(IOException::class)
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: VodChattingFieldBuffer
                ) {
                    //Read attributes of this element first
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    //Read text content of element name
                    value.userMessageTime = reader.nextTextContent()
                }
            }


    }
}
