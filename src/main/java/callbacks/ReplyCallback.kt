package callbacks

import messaging.MessageHandler
import pigeon.ReplyHandler
import tiles.TileRequest

/** Kind 24: the reply to a tile request on [name], handed to the request. */
class ReplyCallback(kind: Int, private val request: Any?, private val name: String) : MessageHandler {
  override fun handleMessage(reply: Any?) {
    val tileRequest = request as TileRequest
    ReplyHandler.decode(name, reply, { tileRequest.complete(it, null) }, { tileRequest.complete(null, it) })
  }
}
