package app.jobs

import app.futures.PendingResult

object ImmediateFutures {
    /** Already complete with a null value. */
    @JvmField
    val EMPTY = PendingResult { null }
}
