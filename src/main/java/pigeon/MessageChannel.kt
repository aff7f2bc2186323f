package pigeon

import app.platform.MessageCodec
import app.platform.Messenger
import messaging.MessageHandler
import java.util.function.Consumer

/** A named channel that encodes each message with its codec and hands the decoded reply on. */
class MessageChannel(val messenger: Messenger, val name: String, val codec: MessageCodec, val taskQueue: Any?) {
    fun send(message: Any?, reply: MessageHandler?) {
        messenger.send(name, codec.encodeMessage(message),
            if (reply == null) null else Consumer { reply.handleMessage(codec.decodeMessage(it)) })
    }
}
