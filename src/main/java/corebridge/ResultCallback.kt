package corebridge

/** Pigeon reply: a value or an error. */
interface ResultCallback {
  fun success(result: Any?)
  fun error(error: Throwable)
}
