package app.dispatch

/** An error answered by Dart on a pigeon channel. */
class ChannelError(val code: String, override val message: String, val details: String?) : Throwable(message)
