package messaging

/** Receives the decoded reply to a message sent on a channel. */
interface MessageHandler {
    fun handleMessage(reply: Any?)
}
