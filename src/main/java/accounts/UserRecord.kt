package accounts

/** A signed-in user of the app [appName], with its current ID token. */
class UserRecord(@JvmField val appName: String) {
  @JvmField var token: String? = null
  @JvmField var expiresAt = 0L
}
