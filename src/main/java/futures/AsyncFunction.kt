/*
 * Maps a value to a ListenableFuture; apply may throw any exception to Java callers.
 */
package futures

import concurrent.ListenableFuture

interface AsyncFunction {
    @Throws(Exception::class)
    fun apply(arg: Any?): ListenableFuture
}
