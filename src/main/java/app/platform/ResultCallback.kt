package app.platform

/** The engine's answer to one method call; the host implements it. */
interface ResultCallback {
    fun success(result: Any?)
    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
    fun notImplemented()
}
