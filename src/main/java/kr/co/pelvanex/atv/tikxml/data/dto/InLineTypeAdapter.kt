/*
 * Reads and writes an InLine element. AdTitle, Error and Impression are text-only children: their
 * binders skip or reject the child's own attributes and then read its text into InLineBuilder. The
 * Creatives child is handed to the Creatives adapter from config. fromXml ignores or rejects
 * InLine's own attributes, walks the children in any order and builds the InLine only when all
 * four were found. toXml writes each field back as a child element, with each text field wrapped
 * in its own tag.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `InLine$$TypeAdapter` : TypeAdapter<InLine> {
    /**
     * Keyed by child tag; InLine has no attribute binders because none of its fields maps to an
     * attribute.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<InLineBuilder>> = HashMap()

    /**
     * Each field stays null until its child is read; a repeated child replaces the value stored
     * earlier.
     */
    class InLineBuilder {
        var adTitle: String? = null

        var errorUrl: String? = null

        var impressionUrl: String? = null

        var creatives: Creatives? = null
    }

    init {
        // Attributes on the Error tag have no field, so strict mode throws with a short message
        // and lenient mode skips them.
        childElementBinders["Error"] =
            object : ChildElementBinder<InLineBuilder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: InLineBuilder) {
                    // Attributes must be consumed before the text: in lenient mode <Error
                    // code="1">value</Error> skips code and stores value.
                    while (reader.hasAttribute()) {
                        val name = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder.errorUrl = reader.nextTextContent()
                }
            }
        // Creatives is a nested element, so it is parsed by its own adapter rather than read as
        // text.
        childElementBinders["Creatives"] =
            object : ChildElementBinder<InLineBuilder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: InLineBuilder) {
                    builder.creatives =
                        config.getTypeAdapter(
                            Creatives::class.java,
                        ).fromXml(reader, config)
                }
            }
        // Same attribute handling as Error, storing the Impression text.
        childElementBinders["Impression"] =
            object : ChildElementBinder<InLineBuilder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: InLineBuilder) {
                    while (reader.hasAttribute()) {
                        val name = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder.impressionUrl = reader.nextTextContent()
                }
            }
        // Same attribute handling as Error, storing the AdTitle text.
        childElementBinders["AdTitle"] =
            object : ChildElementBinder<InLineBuilder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: InLineBuilder) {
                    while (reader.hasAttribute()) {
                        val name = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    builder.adTitle = reader.nextTextContent()
                }
            }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): InLine {
        val builder = InLineBuilder()

        // Strict mode rejects every non-xmlns attribute on InLine itself.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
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
                    // Ends the child after its binder has consumed its attributes and its text or
                    // nested content.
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

        // All four children are required: if any one is missing, its builder field is null and !!
        // throws rather than using the InLine default. Example: an InLine with AdTitle, Error and
        // Impression but no Creatives fails here.
        return InLine(
            builder.adTitle!!,
            builder.errorUrl!!,
            builder.impressionUrl!!,
            builder.creatives!!,
        )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, line: InLine?, name: String?) {
        if (line != null) {
            if (name == null) {
                writer.beginElement("InLine")
            } else {
                writer.beginElement(name)
            }

            // Error is written as a plain text element with no attributes, so attributes skipped
            // while reading are not reproduced.
            if (line.errorUrl != null) {
                writer.beginElement("Error")

                if (line.errorUrl != null) {
                    writer.textContent(line.errorUrl)
                }

                writer.endElement()
            }

            // Children are written in the order Error, Creatives, Impression, AdTitle; fromXml
            // reads them in any order since it matches by name.
            if (line.creatives != null) {
                config.getTypeAdapter(
                    Creatives::class.java,
                ).toXml(writer, config, line.creatives, "Creatives")
            }

            if (line.impressionUrl != null) {
                writer.beginElement("Impression")

                if (line.impressionUrl != null) {
                    writer.textContent(line.impressionUrl)
                }

                writer.endElement()
            }

            if (line.adTitle != null) {
                writer.beginElement("AdTitle")

                if (line.adTitle != null) {
                    writer.textContent(line.adTitle)
                }

                writer.endElement()
            }

            // Closes the InLine element opened at the top, after all of its children.
            writer.endElement()
        }
    }
}
