/*
 * Reads and writes a Creative element with TikXml's streaming reader and writer. Two name-keyed
 * maps are filled once in init. They route the id attribute and the Linear and CompanionAds
 * children to binders that store values in a mutable CreativeBuilder. fromXml first drains the
 * start tag's attributes, then loops over children until the element has no content left, and
 * finally builds the immutable Creative. Nested children go to the adapters config returns for
 * Linear and CompanionAds, and toXml reverses the path, writing the id attribute before any child
 * element.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `Creative$$TypeAdapter` : TypeAdapter<Creative> {
    /**
     * Maps an attribute name to the binder that stores its value; a name missing from the map
     * counts as an unread attribute.
     */
    private val attributeBinders: MutableMap<String, AttributeBinder<CreativeBuilder>> = HashMap()
    /**
     * Maps a child tag name to the binder that parses that child; lookup is an exact,
     * case-sensitive string match.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<CreativeBuilder>> = HashMap()

    /**
     * Mutable holder filled while parsing; a null field means that attribute or child has not been
     * seen yet.
     */
    class CreativeBuilder {
        var id: String? = null
        var linear: Linear? = null
        var companionAds: CompanionAds? = null
    }

    init {
        attributeBinders["id"] =
            object : AttributeBinder<CreativeBuilder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: CreativeBuilder) {
                    builder.id = reader.nextAttributeValue()
                }
            }
        // Delegates to the CompanionAds adapter; a repeated CompanionAds child overwrites the
        // value stored for the earlier one.
        childElementBinders["CompanionAds"] =
            object : ChildElementBinder<CreativeBuilder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: CreativeBuilder) {
                    builder.companionAds =
                        config.getTypeAdapter(
                            CompanionAds::class.java,
                        ).fromXml(reader, config)
                }
            }
        childElementBinders["Linear"] =
            object : ChildElementBinder<CreativeBuilder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: CreativeBuilder) {
                    builder.linear =
                        config.getTypeAdapter(
                            Linear::class.java,
                        ).fromXml(reader, config)
                }
            }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Creative {
        val builder = CreativeBuilder()

        // Attributes are read first, while the reader is still on the start tag; names starting
        // with xmlns are skipped even in strict mode.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            val binder = attributeBinders[name]
            if (binder != null) {
                binder.fromXml(reader, config, builder)
            } else if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + name + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }

        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                val binder = childElementBinders[name]
                if (binder != null) {
                    binder.fromXml(reader, config, builder)
                    // Closes the child after its binder has read it; the skip branch calls no
                    // endElement and relies on skipRemainingElement to consume the child.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        // The id attribute is required: if it never appeared, builder.id is null and !! throws
        // instead of using the empty default. Example: <Creative
        // id="7"><Linear>…</Linear></Creative> gives Creative("7", linear, null).
        return Creative(
            builder.id!!,
            builder.linear,
            builder.companionAds,
        )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, creative: Creative?, name: String?) {
        if (creative != null) {
            if (name == null) {
                writer.beginElement("Creative")
            } else {
                writer.beginElement(name)
            }

            if (creative.id != null) {
                writer.attribute("id", creative.id)
            }

            // Children are written CompanionAds first, then Linear; fromXml accepts either order
            // because it matches by name.
            if (creative.companionAds != null) {
                config.getTypeAdapter(
                    CompanionAds::class.java,
                ).toXml(writer, config, creative.companionAds, "CompanionAds")
            }

            if (creative.linear != null) {
                config.getTypeAdapter(
                    Linear::class.java,
                ).toXml(writer, config, creative.linear, "Linear")
            }

            writer.endElement()
        }
    }
}
