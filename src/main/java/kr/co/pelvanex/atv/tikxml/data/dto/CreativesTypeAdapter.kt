/*
 * Reads and writes a Creatives element, which holds only a list of Creative children. Creatives
 * has no attribute binders, so every attribute other than an xmlns declaration is unread. Each
 * Creative child is parsed by the Creative adapter from config and appended in document order to a
 * list created on first use. toXml writes one Creative element per list item.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `Creatives$$TypeAdapter` : TypeAdapter<Creatives> {
    /**
     * Only the Creative tag is mapped; any other child is unread XML.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<CreativesBuilder>> = HashMap()

    class CreativesBuilder {
        // Stays null until the first Creative child is seen.
        var creative: MutableList<Creative>? = null
    }

    init {
        childElementBinders["Creative"] =
            object : ChildElementBinder<CreativesBuilder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: CreativesBuilder) {
                    // The list is created lazily, so a Creatives element with no Creative child
                    // leaves it null.
                    if (builder.creative == null) {
                        builder.creative = ArrayList()
                    }
                    builder.creative!!.add(
                        config.getTypeAdapter(
                            Creative::class.java,
                        ).fromXml(reader, config)
                    )
                }
            }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Creatives {
        val builder = CreativesBuilder()

        // Strict mode rejects any non-xmlns attribute, since Creatives maps none.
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
                    // Ends each Creative child after the Creative adapter has read its attributes
                    // and content.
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

        // With no Creative child, builder.creative is still null and an empty list is passed. Two
        // children give a list of size 2 in document order.
        return Creatives(builder.creative ?: ArrayList())
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, creatives: Creatives?, name: String?) {
        if (creatives != null) {
            if (name == null) {
                writer.beginElement("Creatives")
            } else {
                writer.beginElement(name)
            }

            if (creatives.creative != null) {
                // Each item is written under the tag Creative in list order; an empty list yields
                // an empty Creatives element.
                for (item in creatives.creative) {
                    config.getTypeAdapter(
                        Creative::class.java,
                    ).toXml(writer, config, item, "Creative")
                }
            }

            writer.endElement()
        }
    }
}
