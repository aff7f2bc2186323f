package pigeon

import io.flutter.plugins.camera.I_2
import io.flutter.plugins.camera.t_2
import messaging.MessageHandler

/** Reply to a void pigeon call on [name], reported to [result]. */
class ReplyHandler(private val name: String, kind: Int, private val result: I_2) : MessageHandler {
  override fun handleMessage(reply: Any?) = decode(name, reply, { result.a() }, result::b)

  companion object {
    /** A list of one value is success, of three (code, message, details) an error; anything else a channel error. */
    @JvmStatic fun decode(name: String, reply: Any?, success: (Any?) -> Unit, failure: (Throwable) -> Unit) = when {
      reply !is List<*> -> failure(t_2("channel-error", "Unable to establish connection on channel: '$name'.", ""))
      reply.size > 1 -> failure(t_2(reply[0] as String, reply[1] as String?, reply[2]))
      else -> success(reply.firstOrNull())
    }
  }
}
