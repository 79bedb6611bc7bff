/*
 * Converts a CompanionAds element to and from its list of Companion entries. Reading skips or
 * rejects every attribute. It passes each Companion child to the Companion adapter from the shared
 * TikXmlConfig and appends the result to a list in CompanionAdsFields. Writing delegates each item
 * back to that adapter under the tag Companion.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `CompanionAds$$TypeAdapter` : TypeAdapter<CompanionAds> {

    // Collects the parsed values before the immutable CompanionAds is built.
    class CompanionAdsFields {
        /**
         * Created on the first Companion child, so it stays null when there is none. The
         * constructor call then passes an empty list instead.
         */
        var companions: MutableList<Companion>? = null
    }

    private var childElementBinders = HashMap<String, ChildElementBinder<CompanionAdsFields>>()

    init {
        childElementBinders["Companion"] = object : ChildElementBinder<CompanionAdsFields> {
            override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig, value: CompanionAdsFields) {
                if (value.companions == null) {
                    value.companions = ArrayList()
                }
                // Items are appended in document order, so two Companion children give a list of
                // size 2 with the first at index 0; the caller's endElement closes each child.
                val item = typeAdapterConfig.getTypeAdapter<Companion>(Companion::class.java).fromXml(reader, typeAdapterConfig)
                value.companions!!.add(item)
            }
        }
    }

    override fun fromXml(reader: XmlReader, typeAdapterConfig: TikXmlConfig): CompanionAds {
        val value = CompanionAdsFields()

        // No attributes are mapped, so any attribute other than an xmlns declaration throws in
        // strict mode; otherwise all are skipped.
        while (reader.hasAttribute()) {
            val attr = reader.nextAttributeName()
            if (typeAdapterConfig.exceptionOnUnreadXml() && !attr.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '$attr' at path ${reader.getPath()} to java class. Have you annotated such a " +
                    "field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }

        // Unknown children and stray text throw in strict mode or are skipped; the loop stops at
        // the closing tag, which the caller consumes.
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
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeAdapterConfig.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '${reader.getPath()} to java class. Have you annotated such a " +
                        "field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml" +
                        ".Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        return CompanionAds(
            companion = value.companions ?: ArrayList(),
        )
    }

    /**
     * A null value writes nothing; elementName overrides the default CompanionAds tag.
     */
    override fun toXml(writer: XmlWriter, typeAdapterConfig: TikXmlConfig, value: CompanionAds?, elementName: String?) {
        value?.let {
            if (elementName == null) {
                writer.beginElement("CompanionAds")
            } else {
                writer.beginElement(elementName)
            }

            value.companion?.let {
                // An empty list yields a CompanionAds element with no children.
                value.companion.forEach {
                    typeAdapterConfig.getTypeAdapter<Companion>(Companion::class.java).toXml(writer, typeAdapterConfig, it, "Companion")
                }
            }
            writer.endElement()
        }
    }
}
