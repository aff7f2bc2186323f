package appcheck

/** App Check client: its token store and the cached token. */
class AppCheckClient(@JvmField val tokenStore: AppCheckTokenStore) {
  @JvmField @Volatile var cachedToken: AppCheckToken? = null
}
