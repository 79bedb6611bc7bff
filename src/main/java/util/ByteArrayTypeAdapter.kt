/*
 * Reads and writes a byte array (a chat flag or colour) as a string of hex digits, two per byte:
 * the bytes 0x00 0x02 are "0002". A null reads as an empty array.
 */
package util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ByteArrayTypeAdapter : TypeAdapter<ByteArray>() {

    override fun write(out: JsonWriter, value: ByteArray?) {
        out.value(value?.joinToString("") { "%02x".format(it) })
    }

    override fun read(reader: JsonReader): ByteArray {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ByteArray(0)
        }
        val hex = reader.nextString()
        return ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    }
}
