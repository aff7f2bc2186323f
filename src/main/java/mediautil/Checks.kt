/*
 * When a check fails it throws a bare IllegalArgumentException or NullPointerException, with no
 * message.
 */
package mediautil

/** Argument and null checks. */
object Checks {
  @JvmStatic fun checkArgument(ok: Boolean) { if (!ok) throw IllegalArgumentException() }

  @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
