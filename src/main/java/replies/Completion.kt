package replies

/** Told once how a hand-off ended. */
interface Completion {
  fun succeed(value: Any?)
  fun fail(error: Exception)
}
