package app.platform

/** Called by the engine when Dart starts or stops listening to a stream. */
interface EventStreamHandler {
    fun onListen(arguments: Any?, emitter: EventEmitter)
    fun onCancel()
}
