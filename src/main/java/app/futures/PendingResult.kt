package app.futures

/** A future-like result. */
fun interface PendingResult {
    fun get(): Any?
}
