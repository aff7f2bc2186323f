package completer

import java.util.concurrent.CompletableFuture

/** Completes its [future] once, with a value or an exception; later calls return false. */
class Completer {
    val future = CompletableFuture<Any?>()

    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(error: Throwable): Boolean = future.completeExceptionally(error)
}
