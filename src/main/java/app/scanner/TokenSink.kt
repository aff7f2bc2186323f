package app.scanner

import app.platform.EventEmitter

/** Pushes each new token to one listening stream. */
class TokenSink(private val emitter: EventEmitter) {
    fun onToken(token: Any?) = emitter.success(hashMapOf("token" to token))
}
