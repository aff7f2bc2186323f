package app.platform

import java.nio.ByteBuffer
import java.util.function.Consumer

/** The engine's binary messenger; the host implements it. */
interface Messenger {
    fun send(channel: String, message: ByteBuffer?, reply: Consumer<ByteBuffer?>?)
    fun setStreamHandler(channel: String, handler: EventStreamHandler?)
}
