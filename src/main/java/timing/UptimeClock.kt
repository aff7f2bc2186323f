package timing

/** Monotonic clock. */
class UptimeClock(@Suppress("UNUSED_PARAMETER") kind: Int)
