package channels

/** Sends the reply envelope of a channel message back to the caller; the host implements it. */
fun interface Reply {
    fun send(reply: Any?)
}
