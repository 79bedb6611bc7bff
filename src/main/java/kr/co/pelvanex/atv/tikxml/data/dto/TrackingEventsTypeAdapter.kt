/*
 * Converts a TrackingEvents element, which holds a list of Tracking children, to and from XML for
 * TikXml. Reading rejects or skips every attribute, then loops over the content. Each Tracking
 * child is opened here, parsed by the Tracking adapter obtained from the config, and closed here.
 * Other children and stray text are rejected or skipped. Parsed items collect in a
 * TrackingListValues holder, which becomes the result at the end of content. Writing hands each
 * list item back to the Tracking adapter.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class TrackingEventsTypeAdapter : TypeAdapter<TrackingEvents> {
    /**
     * Only the Tracking tag has a binder, so any other child name falls through to the
     * unmapped-element branch.
     */
    private val childElementBinders = mutableMapOf<String, ChildElementBinder<TrackingListValues>>()

    init {
        childElementBinders["Tracking"] = object : ChildElementBinder<TrackingListValues> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, values: TrackingListValues) {
                // The list is created on the first Tracking child, so it stays null when no such
                // child appears.
                if (values.trackingList == null) {
                    values.trackingList = ArrayList()
                }
                // The adapter is looked up through the config for every child, so whichever
                // adapter is registered for Tracking does the parsing.
                values.trackingList!!.add(
                    config.getTypeAdapter(Tracking::class.java).fromXml(reader, config)
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): TrackingEvents? {
        val values = TrackingListValues()
        var attributeName: String
        var elementName: String
        var binder: ChildElementBinder<TrackingListValues>
        while (reader.hasAttribute()) {
            attributeName = reader.nextAttributeName()
            // TrackingEvents maps no attributes, so every attribute not starting with xmlns fails
            // in strict mode.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.path + " to java class. " +
                            "Have you annotated such a field in your java class to map this xml attribute? " +
                            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }
        while (true) {
            if (reader.hasElement()) {
                // The element is begun before its name is read. Its end tag is consumed by
                // endElement after the binder returns, because the Tracking adapter stops before
                // that tag.
                reader.beginElement()
                elementName = reader.nextElementName()
                val foundBinder = childElementBinders[elementName]
                if (foundBinder != null) {
                    binder = foundBinder
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.path + "' to java class. " +
                                    "Have you annotated such a field in your java class to map this xml attribute? " +
                                    "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        reader.skipRemainingElement()
                    }
                    // Returns to the top of the loop and skips the endElement call, since
                    // skipRemainingElement has already consumed the whole child.
                    continue
                }
                binder.fromXml(reader, config, values)
                reader.endElement()
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    // Leaving the loop reaches the throw below, so stray text in strict mode fails
                    // with a text-content error.
                    break
                } else {
                    reader.skipTextContent()
                }
            } else {
                // With no Tracking children the holder's list is still null, so an empty list is
                // returned in its place.
                return TrackingEvents(values.trackingList ?: ArrayList())
            }
        }

        throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. " +
                "Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, events: TrackingEvents?, elementName: String?) {
        if (events != null) {
            if (elementName == null) {
                writer.beginElement("TrackingEvents")
            } else {
                writer.beginElement(elementName)
            }
            if (events.trackingList != null) {
                for (tracking in events.trackingList) {
                    // Each item is written under the fixed tag name Tracking, which matches the
                    // binder key used when reading.
                    config.getTypeAdapter(Tracking::class.java).toXml(writer, config, tracking, "Tracking")
                }
            }
            writer.endElement()
        }
    }

    class TrackingListValues {
        var trackingList: ArrayList<Tracking>? = null
    }
}
