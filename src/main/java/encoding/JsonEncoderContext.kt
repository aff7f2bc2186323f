package encoding

import android.util.JsonWriter
import java.io.IOException
import java.io.Writer

/** Encodes one value of its class into the context: as named fields ([add] with a name) or as a single value. */
fun interface JsonEncoder {
    @Throws(IOException::class)
    fun encode(value: Any, context: JsonEncoderContext)
}

/** The per-class encoders a JSON encoding uses. */
class JsonEncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, JsonEncoder>, @JvmField val valueEncoders: Map<Class<*>, JsonEncoder>,
    @JvmField val fallbackEncoder: JsonEncoder, @JvmField val ignoreNullValues: Boolean,
)

/** Writes values as JSON: plain values, lists and maps directly, other classes through their encoders. */
class JsonEncoderContext(
    writer: Writer, private val objectEncoders: Map<Class<*>, JsonEncoder>, private val valueEncoders: Map<Class<*>, JsonEncoder>,
    private val fallbackEncoder: JsonEncoder, private val ignoreNullValues: Boolean,
) {
    @JvmField val jsonWriter = JsonWriter(writer)

    @Throws(IOException::class)
    fun add(name: String, value: Any?): JsonEncoderContext {
        if (value == null && ignoreNullValues) return this
        jsonWriter.name(name)
        return add(value)
    }

    @Throws(IOException::class)
    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> jsonWriter.nullValue()
            is Number -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is CharSequence -> jsonWriter.value(value.toString())
            is Collection<*> -> { jsonWriter.beginArray(); value.forEach { add(it) }; jsonWriter.endArray() }
            is Map<*, *> -> { jsonWriter.beginObject(); value.forEach { (k, v) -> add(k.toString(), v) }; jsonWriter.endObject() }
            else -> valueEncoders[value.javaClass]?.encode(value, this) ?: run {
                jsonWriter.beginObject()
                (objectEncoders[value.javaClass] ?: fallbackEncoder).encode(value, this)
                jsonWriter.endObject()
            }
        }
        return this
    }

    @Throws(IOException::class)
    fun close() = jsonWriter.flush()
}
