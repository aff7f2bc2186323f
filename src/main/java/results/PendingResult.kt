package results

/** Waits for a single value. */
fun interface PendingResult {
  fun deliver(value: Any?)
}
