package app.dispatch

import app.platform.StandardCodec
import java.nio.ByteBuffer
import java.util.IdentityHashMap

/**
 * The web view's codec: the standard encoding, with each object it can't carry (the client, the view, a request…)
 * written as the identifier its instance registry gives it. The same object keeps its identifier; a new one gets the next.
 */
class WebViewCodec : StandardCodec() {
  private val instances = IdentityHashMap<Any, Long>()

  override fun encodeMessage(message: Any?): ByteBuffer? = super.encodeMessage(if (message is List<*>) message.map(::valueOf) else valueOf(message))

  private fun valueOf(value: Any?): Any? =
    if (value == null || value is String || value is Number || value is Boolean || value is Enum<*> || value is List<*> || value is Map<*, *>) value
    else synchronized(instances) { instances.getOrPut(value) { instances.size.toLong() } }
}
