package identity

/** An ID token and its expiry time (ms). */
class AuthOutcome(@JvmField val token: String, @JvmField val expirationTimestamp: Long)
