/*
 * Converts between MediaFile objects and XML. fromXml reads every attribute of the start tag into
 * a MediaFileFields holder via attributeBinders, then gathers the element's text into a
 * StringBuilder while skipping or rejecting any child elements, and builds the MediaFile from the
 * holder. toXml writes all five attributes and then the text. Since MediaFile maps no child
 * elements, this adapter has no child binders and calls no other adapters.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.AttributeBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `MediaFile$$TypeAdapter` : TypeAdapter<MediaFile> {

    /**
     * One binder per mapped attribute; the three numeric ones parse with nextAttributeValueAsInt,
     * the two string ones store the raw value.
     */
    private val attributeBinders = HashMap<String, AttributeBinder<MediaFileFields>>()

    init {
        attributeBinders["delivery"] = object : AttributeBinder<MediaFileFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, mediaFileFields: MediaFileFields) {
                mediaFileFields.delivery = reader.nextAttributeValue()
            }
        }

        attributeBinders["width"] = object : AttributeBinder<MediaFileFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, mediaFileFields: MediaFileFields) {
                // An attribute width="1280" is stored as the Int 1280.
                mediaFileFields.width = reader.nextAttributeValueAsInt()
            }
        }

        attributeBinders["bitrate"] = object : AttributeBinder<MediaFileFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, mediaFileFields: MediaFileFields) {
                mediaFileFields.bitrate = reader.nextAttributeValueAsInt()
            }
        }

        attributeBinders["type"] = object : AttributeBinder<MediaFileFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, mediaFileFields: MediaFileFields) {
                mediaFileFields.type = reader.nextAttributeValue()
            }
        }

        attributeBinders["height"] = object : AttributeBinder<MediaFileFields> {

            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, mediaFileFields: MediaFileFields) {
                mediaFileFields.height = reader.nextAttributeValueAsInt()
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig): MediaFile {

        val fields = MediaFileFields()
        // Collects text across pieces, since the element's text may arrive split around child
        // elements.
        val _videoUrl = StringBuilder()

        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()

            val binder = attributeBinders[attributeName]
            if (binder != null) {
                binder.fromXml(reader, typeAdapterConfig, fields)
            } else {
                // Strict mode rejects unknown attributes except xmlns-prefixed ones; lenient mode
                // skips the value so the next attribute name can be read.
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

        // Child elements and text content may be interleaved; all text pieces form the video URL
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()

                // No child tag is mapped, so every child element is an error in strict mode;
                // otherwise skipRemainingElement drops it with its whole subtree.
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.path
                                + "' to java class. Have you annotated such a field in your java class to map this xml attribute? "
                                + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Pieces are appended in document order, so text "abc", a skipped child, then text
                // "def" yields videoUrl "abcdef".
                _videoUrl.append(reader.nextTextContent())
            } else {
                break
            }
        }

        // With no text at all the builder is empty, so videoUrl becomes "" rather than staying
        // uninitialized.
        fields.videoUrl = _videoUrl.toString()

        // The three numbers keep the holder's starting value of -1, as declared on MediaFile,
        // when their attribute is absent.
        return MediaFile(
            fields.delivery,
            fields.type,
            fields.width,
            fields.height,
            fields.bitrate,
            fields.videoUrl
        )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, element: MediaFile?, elementName: String?) {

        if (element != null) {
            if (elementName == null) {
                writer.beginElement("MediaFile")
            } else {
                writer.beginElement(elementName)
            }
            
            // Attributes precede the text because they belong to the still-open start tag; string
            // attributes are written only when non-null.
            if (element.delivery != null) writer.attribute("delivery", element.delivery)
            // Numeric attributes are always written, so a MediaFile built with defaults emits
            // width="-1".
            writer.attribute("width", element.width)
            writer.attribute("bitrate", element.bitrate)
            if (element.type != null) writer.attribute("type", element.type)
            writer.attribute("height", element.height)
            if (element.videoUrl != null) writer.textContent(element.videoUrl)

            writer.endElement()
        }
    }

    /**
     * Scratch holder the binders fill during reading; its Int fields start at -1, its attribute
     * strings start empty and videoUrl stays unset until assigned.
     */
    class MediaFileFields {
        var delivery: String = ""
        var type: String = ""
        var width: Int = -1
        var height: Int = -1
        var bitrate: Int = -1
        lateinit var videoUrl: String
    }
}
