package coroutines

/** A cancellable continuation waiting for a result. */
interface SuspendedContinuation {
    fun cancel(cause: Throwable?): Boolean
    fun resumeWith(result: Any?)
}
