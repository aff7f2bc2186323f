/*
 * Builds futures that are already done: immediateFuture forwards every Future method to a
 * completed CompletableFuture, so get returns the value at once.
 */
package futures

import concurrent.ListenableFuture
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

object Futures {
    /** A future already completed with [value]. */
    @JvmStatic
    fun immediateFuture(value: Any?): ListenableFuture =
        object : ListenableFuture, Future<Any?> by CompletableFuture.completedFuture(value) {}
}
