package failures

import java.util.concurrent.ExecutionException

/** A coded auth error for the Dart side. */
class AuthException(@JvmField val code: String, message: String?) : Exception(message)

object AuthErrors {
  @JvmStatic
  fun noCurrentUser() = AuthException("NO_CURRENT_USER", "No user currently signed in.")

  /** Unwraps a task failure; an [AuthException] keeps its code, anything else is "UNKNOWN". */
  @JvmStatic
  fun fromException(e: Exception): AuthException {
    val cause = (e as? ExecutionException)?.cause ?: e
    return cause as? AuthException ?: AuthException("UNKNOWN", cause.message)
  }
}
