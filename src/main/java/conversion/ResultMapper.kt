/*
 * Turns an auth outcome into a map with its token and expiration timestamp.
 */
package conversion

import identity.AuthOutcome

object ResultMapper {
  @JvmStatic
  fun toResult(outcome: AuthOutcome): Any? = mapOf("token" to outcome.token, "expirationTimestamp" to outcome.expirationTimestamp)
}
