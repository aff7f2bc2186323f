package messaging

import app.platform.Messenger
import app.platform.ResultCallback
import app.platform.StandardCodec
import java.util.function.Consumer

/** A method channel: sends [method, arguments] on [name]; an empty reply means not implemented. */
class MethodInvoker(private val messenger: Messenger, private val name: String) {
  private val codec = StandardCodec()

  fun invoke(method: String, arguments: Any?, callback: ResultCallback?) = messenger.send(name, codec.encodeMessage(arrayListOf(method, arguments)),
    callback?.let { cb -> Consumer { if (it == null) cb.notImplemented() else cb.success(codec.decodeMessage(it)) } })
}
