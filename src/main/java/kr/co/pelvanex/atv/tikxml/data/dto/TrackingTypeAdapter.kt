/*
 * Converts a single Tracking XML element to and from a Tracking object for TikXml. Reading first
 * walks the attributes and hands each known one to a binder, which fills a mutable TrackingValues
 * holder. It then collects text content until the element has no more children or text, and builds
 * the Tracking from the holder. The reader is left before the element's end tag, so the caller
 * must close it. Writing emits the same attributes and text inside one element.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class TrackingTypeAdapter : TypeAdapter<Tracking> {

    /**
     * Keyed by attribute name. Each binder reads the current attribute's value into the holder, so
     * one map lookup stands in for a chain of name checks.
     */
    private val attributeBinders: MutableMap<String, AttributeBinder<TrackingValues>> = HashMap()

    init {
        attributeBinders["offset"] = object : AttributeBinder<TrackingValues> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, values: TrackingValues) {
                values.offset = reader.nextAttributeValue()
            }
        }
        attributeBinders["event"] = object : AttributeBinder<TrackingValues> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, values: TrackingValues) {
                values.event = reader.nextAttributeValue()
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Tracking? {
        val values = TrackingValues()
        val stringBuilder = StringBuilder()
        var attributeName: String
        var binder: AttributeBinder<TrackingValues>?
        while (reader.hasAttribute()) {
            attributeName = reader.nextAttributeName()
            binder = attributeBinders[attributeName]
            if (binder != null) {
                binder.fromXml(reader, config, values)
                continue
            }
            // Namespace declarations starting with xmlns never count as unmapped, even in strict
            // mode.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.path + " to java class. " +
                        "Have you annotated such a field in your java class to map this xml attribute? " +
                        "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            // Skipping the value is needed to move the reader on to the next attribute.
            reader.skipAttributeValue()
        }

        var elementName: String
        while (true) {
            // Tracking maps no child elements, so any nested element is an error in strict mode
            // and is otherwise skipped whole.
            if (reader.hasElement()) {
                reader.beginElement()
                elementName = reader.nextElementName()
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. " +
                            "Have you annotated such a field in your java class to map this xml attribute? " +
                            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text can arrive in several chunks, for example around a skipped child. Appending
                // them gives one string, so chunks "ab" and "cd" yield "abcd".
                stringBuilder.append(reader.nextTextContent())
            } else {
                val url = stringBuilder.toString()
                values.url = url
                // Throws NullPointerException when the element had no event attribute. A missing
                // offset stays null.
                return Tracking(values.event!!, values.offset, url)
            }
        }
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Tracking?, elementName: String?) {
        if (value != null) {
            if (elementName == null) {
                writer.beginElement("Tracking")
            } else {
                writer.beginElement(elementName)
            }
            // The null check leaves out an absent offset, so a Tracking whose offset is null is
            // written with only its event and text.
            if (value.offset != null) {
                writer.attribute("offset", value.offset!!)
            }
            if (value.event != null) {
                writer.attribute("event", value.event!!)
            }
            if (value.url != null) {
                writer.textContent(value.url!!)
            }
            writer.endElement()
        }
    }

    class TrackingValues {
        var offset: String? = null
        var event: String? = null
        var url: String? = null
    }
}
