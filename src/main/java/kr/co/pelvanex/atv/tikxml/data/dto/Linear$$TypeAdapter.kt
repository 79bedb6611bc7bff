/*
 * Converts between Linear objects and their XML form. Reading collects values into a mutable
 * LinearFields holder: fromXml first walks the start tag's attributes, dispatching each name
 * through attributeBinders, then loops over child elements, looking tag names up in
 * childElementBinders, and finally builds the immutable Linear from the holder. Nested
 * TrackingEvents and MediaFiles are handed to whatever adapters the TikXmlConfig returns, while
 * Duration text is read inline. toXml does the reverse, emitting the attribute before any child so
 * the start tag is still open when it is written.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `Linear$$TypeAdapter` : TypeAdapter<Linear> {

    /**
     * Keyed by exact attribute name; each binder reads the current attribute's value into the
     * holder, and only skipoffset is registered.
     */
    private val attributeBinders = HashMap<String, AttributeBinder<LinearFields>>()
    /**
     * Keyed by child tag name; each binder runs just after the tag name is read and consumes the
     * element's content but not its end tag, which fromXml closes.
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<LinearFields>>()

    init {
        attributeBinders["skipoffset"] = object : AttributeBinder<LinearFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, linearFields: LinearFields) {
                linearFields.skipOffset = reader.nextAttributeValue()
            }
        }

        childElementBinders["TrackingEvents"] = object : ChildElementBinder<LinearFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, linearFields: LinearFields) {
                // Parsing of the nested element goes to the TrackingEvents adapter registered in
                // the config, and its result replaces the holder's field.
                linearFields.trackingEvents = typeAdapterConfig.getTypeAdapter(TrackingEvents::class.java).fromXml(reader, typeAdapterConfig)
            }
        }

        childElementBinders["Duration"] = object : ChildElementBinder<LinearFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, linearFields: LinearFields) {

                // Attributes on Duration itself are never mapped: in strict mode any one not
                // starting with xmlns raises an error, otherwise its value is skipped so the
                // reader can reach the text.
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()

                    if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.path)
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                // For a Duration element holding 00:00:30 this stores the string "00:00:30".
                linearFields.duration = reader.nextTextContent()
            }
        }

        childElementBinders["MediaFiles"] = object : ChildElementBinder<LinearFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, linearFields: LinearFields) {
                linearFields.mediaFiles = typeAdapterConfig.getTypeAdapter(MediaFiles::class.java).fromXml(reader, typeAdapterConfig)
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig): Linear {

        // The holder starts with skipOffset null and the rest at Linear's defaults; each keeps its
        // starting value until its attribute or child element is read.
        val fields = LinearFields()

        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()

            val binder = attributeBinders[attributeName]
            if (binder != null) {
                binder.fromXml(reader, typeAdapterConfig, fields)
            } else {
                // Unknown attributes fail only when exceptionOnUnreadXml is on; names starting
                // with xmlns, such as namespace declarations, are skipped even then.
                if (typeAdapterConfig.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                    throw IOException(
                        "Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.path
                                + " to java class. Have you annotated such a field in your java class to map this xml attribute? "
                                + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipAttributeValue()
                }
            }
        }

        // Child elements and text content may be interleaved
        while (true) {
            // Each pass handles one child element or one run of text, and the loop ends when
            // neither follows.
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val binder = childElementBinders[tagName]

                if (binder != null) {
                    binder.fromXml(reader, typeAdapterConfig, fields)
                    // The binder leaves the end tag open, so it is consumed here before the next
                    // child is examined.
                    reader.endElement()
                } else {
                    if (typeAdapterConfig.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.path
                                    + "' to java class. Have you annotated such a field in your java class to map this xml attribute? "
                                    + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        // skipRemainingElement consumes the unknown element through its end tag,
                        // so no endElement call follows on this path.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {

                // Linear maps no text content, so text between children is an error in strict mode
                // and is discarded otherwise.
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.path
                                + " to java class. Have you annotated such a field in your java class to map the xml element's text content? "
                                + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        return Linear(
            fields.skipOffset,
            fields.duration,
            fields.trackingEvents,
            fields.mediaFiles
        )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, element: Linear?, elementName: String?) {

        // A null element writes nothing at all, not even an empty tag.
        if (element != null) {
            // A caller-supplied elementName overrides the default tag; a parent adapter passes its
            // own field name here, as this method does for TrackingEvents and MediaFiles.
            if (elementName == null) {
                writer.beginElement("Linear")
            } else {
                writer.beginElement(elementName)
            }

            // Attributes can only be written while the start tag is open, so skipoffset comes
            // before any child; a null skipOffset omits the attribute.
            if (element.skipOffset != null) writer.attribute("skipoffset", element.skipOffset)
            // Children are written as TrackingEvents, Duration, MediaFiles; reading accepts them
            // in any order, since lookup is by tag name.
            if (element.trackingEvents != null) typeAdapterConfig.getTypeAdapter(TrackingEvents::class.java).toXml(writer, typeAdapterConfig, element.trackingEvents, "TrackingEvents")

            if (element.duration != null) {
                writer.beginElement("Duration")
                if (element.duration != null) writer.textContent(element.duration)
                writer.endElement()
            }

            if (element.mediaFiles != null) typeAdapterConfig.getTypeAdapter(MediaFiles::class.java).toXml(writer, typeAdapterConfig, element.mediaFiles, "MediaFiles")

            writer.endElement()
        }
    }

    /**
     * Mutable scratch holder filled by the binders in whatever order the XML presents values, then
     * copied into Linear once reading ends.
     */
    class LinearFields {
        var skipOffset: String? = null
        var duration: String = ""
        var trackingEvents: TrackingEvents = TrackingEvents()
        var mediaFiles: MediaFiles = MediaFiles()
    }
}
