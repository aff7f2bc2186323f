package encoding

import events.Event
import java.io.DataOutputStream
import java.io.OutputStream

object Encoders {
    fun interface EventEncoder {
        fun encode(out: OutputStream, event: Event)
    }

    /** Writes the name (modified UTF-8), the payload length and the payload. */
    val encoder = EventEncoder { out, event ->
        DataOutputStream(out).apply { writeUTF(event.name); writeInt(event.payload.size); write(event.payload); flush() }
    }
}
