package corebridge

import android.content.Context
import appcore.AppOptions

/** The core plugin: holds the application context and the app-name to auth-domain map. */
class CorePlugin(@JvmField val context: Context) {
  companion object {
    @JvmField val customAuthDomains: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic
    fun toPigeonOptions(options: AppOptions) =
      PigeonOptions(options.apiKey, options.appId, options.databaseUrl, options.trackingId, options.messagingSenderId, options.storageBucket, options.projectId)
  }
}
