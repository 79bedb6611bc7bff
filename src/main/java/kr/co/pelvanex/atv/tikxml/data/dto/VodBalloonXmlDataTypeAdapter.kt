/*
 * Converts VodBalloonXmlData to and from XML for TikXml. Reading walks the children of one
 * element, looks each tag name up in childElementBinders, and lets the matching binder store its
 * text in a BalloonValues holder created for that call. Once no element or text remains, the
 * holder becomes the data object. With exceptionOnUnreadXml on, any unmapped attribute, tag or
 * text throws IOException; with it off, these are skipped. Writing puts one child element per
 * property under a single wrapper element.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * One instance can serve many reads, since all parse state lives in the BalloonValues created per
 * call and the binders only write into the holder they are given.
 */
class `VodBalloonXmlData$$TypeAdapter` : TypeAdapter<VodBalloonXmlData> {
    /**
     * Maps a child tag name (c, t, u, bj, fn, index, fs, tfn, n) to the binder that reads it. It
     * is declared before the init block, so it already exists when init fills it, and a name with
     * no entry comes back as null.
     */
    private val childElementBinders: MutableMap<String?, ChildElementBinder<BalloonValues?>?> =
        HashMap()
    
    // Holds the parsed element values until the data object is built
    class BalloonValues {
        // Strings start as null so that fromXml can tell when an element is missing; only fileName
        // may stay null when the object is built.
        var bjId: String? = null
        var userId: String? = null
        var userNickname: String? = null
        var messageTime: String? = null
        var count: String? = null
        var fileName: String? = null
        // The Int fields start at 0, the same as the data class defaults, so an absent fs, tfn or
        // index element yields 0.
        var fanClubIndex: Int = 0
        var topFan: Int = 0
        var index: Int = 0
    }
    
    /**
     * Reads the attributes and children of the current balloon element and returns once that
     * element has no more children or text. A tag that appears twice keeps its last value, because
     * each binder overwrites its holder field. Example:
     * <bj>a</bj><u>b</u><n>c</n><t>10</t><c>5</c> gives fn null and fs, tfn and index 0.
     */
    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
    ): VodBalloonXmlData? {
        // A new holder per call keeps values from one entry out of the next.
        val dataHolder = BalloonValues()
        
        // Attributes on the balloon element itself are never mapped; names starting with xmlns are
        // namespace declarations and pass even in strict mode.
        while (reader.hasAttribute()) {
            val attribute = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attribute + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            // Consumes the value so the loop moves on to the next attribute.
            reader.skipAttributeValue()
        }

        // Each pass handles one child element or one run of text; the loop only leaves through the
        // return below or a thrown IOException.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                // Tag names are matched as read, case included, so <BJ> finds no binder and is
                // skipped or rejected below.
                val elementBinder = childElementBinders[elementName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, dataHolder)
                    // The binder reads the text but leaves the closing tag, which endElement
                    // consumes here; the skip branch needs no such call because
                    // skipRemainingElement reads through the end tag.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                reader.skipTextContent()
            } else {
                // Reached when the element's content is exhausted. A missing bj, u, n, t or c
                // element leaves its holder field null, so the !! here throws a
                // NullPointerException instead of building a partial object.
                return VodBalloonXmlData(
                    dataHolder.bjId!!,
                    dataHolder.userId!!,
                    dataHolder.userNickname!!,
                    dataHolder.messageTime!!,
                    dataHolder.count!!,
                    dataHolder.fileName,
                    dataHolder.fanClubIndex,
                    dataHolder.topFan,
                    dataHolder.index
                )
            }
        }
    }
    
    /**
     * Writes nothing when data is null. Otherwise it nests every property in one wrapper element
     * named elementName, or vodBalloonXmlData when that is null. Children come out in the order c,
     * t, u, bj, fn, index, fs, tfn, n, which fromXml accepts because it looks tags up by name
     * rather than by position.
     */
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        data: VodBalloonXmlData?,
        elementName: String?,
    ) {
        if (data != null) {
            if (elementName == null) {
                writer.beginElement("vodBalloonXmlData")
            } else {
                writer.beginElement(elementName)
            }
            
            if (data.balloonCount != null) {
                writer.beginElement("c")
                
                if (data.balloonCount != null) {
                    writer.textContent(data.balloonCount!!)
                }
                
                writer.endElement()
            }
            
            if (data.balloonMessageTime != null) {
                writer.beginElement("t")
                
                if (data.balloonMessageTime != null) {
                    writer.textContent(data.balloonMessageTime!!)
                }
                
                writer.endElement()
            }
            
            
            if (data.balloonUserId != null) {
                writer.beginElement("u")
                
                if (data.balloonUserId != null) {
                    writer.textContent(data.balloonUserId!!)
                }
                
                writer.endElement()
            }
            
            
            if (data.balloonBjId != null) {
                writer.beginElement("bj")
                
                if (data.balloonBjId != null) {
                    writer.textContent(data.balloonBjId!!)
                }
                
                writer.endElement()
            }
            
            
            // fn is omitted when balloonFileName is null, and reading a balloon without fn leaves
            // it null again, so the null survives a round trip.
            if (data.balloonFileName != null) {
                writer.beginElement("fn")
                
                if (data.balloonFileName != null) {
                    writer.textContent(data.balloonFileName!!)
                }
                
                writer.endElement()
            }

            // The Int fields are always written, zeros included, so an entry with defaults still
            // carries <index>0</index>, <fs>0</fs> and <tfn>0</tfn>.
            writer.beginElement("index")
            writer.textContent(data.index)
            writer.endElement()

            writer.beginElement("fs")
            writer.textContent(data.fanClubIndex)
            writer.endElement()

            writer.beginElement("tfn")
            writer.textContent(data.topFan)
            writer.endElement()
            
            if (data.balloonUserNickName != null) {
                writer.beginElement("n")
                
                if (data.balloonUserNickName != null) {
                    writer.textContent(data.balloonUserNickName!!)
                }
                
                writer.endElement()
            }
            
            // Closes the wrapper opened above; every beginElement in this method is matched by one
            // endElement.
            writer.endElement()
        }
    }
    
    /**
     * Every binder follows the same steps: skip the tag's attributes, throwing in strict mode
     * unless the name starts with xmlns, then store the element's text in one holder field. The
     * holder passed in is never null, because fromXml always hands over its own BalloonValues.
     */
    init {
        childElementBinders["c"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                values: BalloonValues?,
            ) {
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Stored as raw text; no check is made that the count is numeric.
                values!!.count = reader.nextTextContent()
            }
        }
        childElementBinders["t"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                values: BalloonValues?,
            ) {
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // The time stays a string exactly as written in the XML.
                values!!.messageTime = reader.nextTextContent()
            }
        }
        childElementBinders["u"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                values: BalloonValues?,
            ) {
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                values!!.userId = reader.nextTextContent()
            }
        }
        childElementBinders["bj"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                values: BalloonValues?,
            ) {
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                values!!.bjId = reader.nextTextContent()
            }
        }
        childElementBinders["fn"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                values: BalloonValues?,
            ) {
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                values!!.fileName = reader.nextTextContent()
            }
        }

        // The three Int binders read through nextTextContentAsInt, so the text must be an integer;
        // <index>7</index> sets index to 7.
        childElementBinders["index"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, values: BalloonValues?) {
                while (reader!!.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attribute' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                values!!.index = reader.nextTextContentAsInt()
            }
        }

        childElementBinders["fs"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, values: BalloonValues?) {
                while (reader!!.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attribute' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                // fs text is parsed the same way as index, overwriting the 0 default.
                values!!.fanClubIndex = reader.nextTextContentAsInt()
            }
        }

        childElementBinders["tfn"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, values: BalloonValues?) {
                while (reader!!.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attribute' at path ${reader.getPath()}")
                    }
                    reader.skipAttributeValue()
                }
                values!!.topFan = reader.nextTextContentAsInt()
            }
        }

        childElementBinders["n"] = object : ChildElementBinder<BalloonValues?> {
            override fun fromXml(
                reader: XmlReader,
                config: TikXmlConfig,
                values: BalloonValues?,
            ) {
                while (reader.hasAttribute()) {
                    val attribute = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attribute.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attribute + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                
                // The order of registration has no effect, since the HashMap is looked up by tag
                // name.
                values!!.userNickname = reader.nextTextContent()
            }
        }
    }
}
