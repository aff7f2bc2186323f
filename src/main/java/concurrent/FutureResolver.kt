package concurrent

import completer.Completer

/** Attaches the completer of a future; returns a debug tag. */
interface FutureResolver {
    fun setFuture(completer: Completer): Any?
}
