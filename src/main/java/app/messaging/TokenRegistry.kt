package app.messaging

import app.scanner.TokenSink
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer

/** Holds the current push token and everyone who wants it. */
class TokenRegistry {
    /** The number of token subscribers (listeners and sinks). */
    class Counter {
        @Volatile var count = 0
            private set

        fun update(n: Int) { count = n }
    }

    class Current(val token: Any?)

    val sinks: MutableList<TokenSink> = CopyOnWriteArrayList()
    val listeners: MutableList<Consumer<Any?>> = CopyOnWriteArrayList()
    val counter = Counter()
    @Volatile var current = Current(null)
        private set

    fun hasToken() = current.token != null

    /** Stores a new token and hands it to every listener and sink. */
    fun onNewToken(token: Any?) {
        current = Current(token)
        listeners.forEach { it.accept(token) }
        sinks.forEach { it.onToken(token) }
    }
}
