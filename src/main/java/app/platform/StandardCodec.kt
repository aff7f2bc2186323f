/*
 * Encodes any Serializable message into bytes with Java object serialization and decodes such
 * bytes back. Null maps to null in both directions, and WebViewCodec builds on this class.
 */
package app.platform

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

/** Codec for lists, maps, strings, numbers and enums, written with Java serialization. */
open class StandardCodec : MessageCodec {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        // A null message gives no buffer at all, not an encoded null.
        if (message == null) return null
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(message) }
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        // This reads from the buffer's position to its limit, so the passed buffer's position ends
        // at its limit.
        val bytes = ByteArray(message.remaining())
        message.get(bytes)
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
    }
}
