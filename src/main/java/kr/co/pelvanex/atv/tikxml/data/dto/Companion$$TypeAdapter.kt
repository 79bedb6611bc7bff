/*
 * Converts a Companion element between XML and the Companion class. Reading fills a mutable
 * CompanionFields holder, attributes first through attributeBinders and then child elements
 * through childElementBinders. The immutable Companion is built only once the element's content is
 * used up. Writing emits the opening tag, three attributes, three text children and the closing
 * tag. The shared TikXmlConfig's exceptionOnUnreadXml decides whether unmapped attributes,
 * elements or text throw or are skipped.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `Companion$$TypeAdapter` : TypeAdapter<Companion> {
    // Collects the parsed values before the immutable Companion is built.
    class CompanionFields {
        /**
         * Stays null unless an id attribute is read; the final constructor call applies !! to it,
         * so the attribute must be present.
         */
        var id: String? = null
        /**
         * Width and height start at 0 and keep it when their attribute is absent.
         */
        var width: Int = 0
        var height: Int = 0
        var staticResource: String? = null
        var title: String? = null
        var advertiser: String? = null
    }

    /**
     * Keyed by exact, case-sensitive attribute name; a name missing here counts as unread in
     * fromXml.
     */
    private var attributeBinders = HashMap<String, AttributeBinder<CompanionFields>>()

    init {
        attributeBinders["width"] = object : AttributeBinder<CompanionFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: CompanionFields) {
                // Parses the text as an integer, so width="300" stores 300.
                value.width = reader.nextAttributeValueAsInt()
            }
        }
        attributeBinders["id"] = object : AttributeBinder<CompanionFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: CompanionFields) {
                value.id = reader.nextAttributeValue()
            }
        }
        attributeBinders["height"] = object : AttributeBinder<CompanionFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: CompanionFields) {
                value.height = reader.nextAttributeValueAsInt()
            }
        }
    }

    /**
     * Each binder runs after fromXml has opened the child and read its name; fromXml closes the
     * child once the binder returns.
     */
    private var childElementBinders = HashMap<String, ChildElementBinder<CompanionFields>>()

    init {
        childElementBinders["Advertiser"] = object : ChildElementBinder<CompanionFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: CompanionFields) {
                // Attributes on the child map to nothing, so each throws in strict mode or is
                // skipped; xmlns declarations are always skipped. They must be consumed before the
                // text content is read.
                while (reader.hasAttribute()) {
                    val attr = reader.nextAttributeName()
                    if (typeAdapterConfig.exceptionOnUnreadXml() && !attr.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attr' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                // A repeated Advertiser child overwrites the earlier text, so the last one wins.
                value.advertiser = reader.nextTextContent()
            }
        }
        childElementBinders["StaticResource"] = object : ChildElementBinder<CompanionFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: CompanionFields) {
                while (reader.hasAttribute()) {
                    val attr = reader.nextAttributeName()
                    if (typeAdapterConfig.exceptionOnUnreadXml() && !attr.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attr' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                value.staticResource = reader.nextTextContent()
            }
        }
        childElementBinders["Title"] = object : ChildElementBinder<CompanionFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: CompanionFields) {
                while (reader.hasAttribute()) {
                    val attr = reader.nextAttributeName()
                    if (typeAdapterConfig.exceptionOnUnreadXml() && !attr.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attr' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                value.title = reader.nextTextContent()
            }
        }
    }

    /**
     * Expects the reader inside the Companion element with its name already read, and returns
     * before its closing tag, which the caller ends.
     */
    override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig): Companion {
        val value = CompanionFields()

        // Attributes belong to the opening tag, so they are drained before any child content;
        // namespace declarations are never treated as unread.
        while (reader.hasAttribute()) {
            val attr = reader.nextAttributeName()
            val binder = attributeBinders[attr]
            if (binder != null) {
                binder.fromXml(reader, typeAdapterConfig, value)
            } else if (typeAdapterConfig.exceptionOnUnreadXml() && !attr.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '$attr' at path ${reader.getPath()} to java class. Have you annotated such a " +
                    "field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }

        // Runs until neither a child element nor text remains. For example, <Companion id="c1"
        // width="300" height="250"> with its three children yields width 300, height 250 and the
        // three texts.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val elementBinder = childElementBinders[elementName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, typeAdapterConfig, value)
                    reader.endElement()
                } else if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <$elementName> at path '${reader.getPath()}' to java class. Have you annotated " +
                        "such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // skipRemainingElement consumes the unknown child through its end, so
                    // endElement is not called for it.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a field in your java " +
                        "class to map the xml element's text content? Otherwise you can turn this error message off with " +
                        "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Only the Companion's closing tag is left, which the caller consumes.
                break
            }
        }

        // The !! calls make id, Title, Advertiser and StaticResource mandatory; if any is missing
        // a NullPointerException is thrown and no Companion is returned.
        return Companion(
            title = value.title!!,
            advertiser = value.advertiser!!,
            staticResource = value.staticResource!!,
            id = value.id!!,
            width = value.width,
            height = value.height,
        )
    }

    /**
     * Writes nothing for a null companion; the tag is elementName, or Companion when none is
     * given.
     */
    override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, companion: Companion?, elementName: String?) {
        companion?.let { value ->
            if (elementName == null) {
                writer.beginElement("Companion")
            } else {
                writer.beginElement(elementName)
            }
            // Attributes go out before any child element because they belong to the opening tag.
            // fromXml looks fields up by name, so this output order need not match the input.
            writer.attribute("width", value.width)
            value.id?.let { writer.attribute("id", it) }
            writer.attribute("height", value.height)
            value.advertiser?.let {
                writer.beginElement("Advertiser")
                value.advertiser.let { writer.textContent(it) }
                writer.endElement()
            }
            value.staticResource?.let {
                writer.beginElement("StaticResource")
                value.staticResource.let { writer.textContent(it) }
                writer.endElement()
            }
            value.title?.let {
                writer.beginElement("Title")
                value.title.let { writer.textContent(it) }
                writer.endElement()
            }
            writer.endElement()
        }
    }
}
