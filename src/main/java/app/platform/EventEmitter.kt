package app.platform

/** The engine's side of an event stream, handed in on listen. */
interface EventEmitter {
    fun success(event: Any?)
    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
}
