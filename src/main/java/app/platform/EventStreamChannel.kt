package app.platform

/** A named event stream on the engine's messenger. */
class EventStreamChannel(val messenger: Messenger, val name: String) {
    fun setHandler(handler: EventStreamHandler?) = messenger.setStreamHandler(name, handler)
}
