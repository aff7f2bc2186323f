package appcheck

import android.content.Context
import components.LazyInstance

/** Where the App Check token of one app is kept: its preferences, opened on first use. */
class AppCheckTokenStore(context: Context, persistenceKey: String) {
  @JvmField val preferences = LazyInstance { context.getSharedPreferences("com.google.firebase.appcheck.store.$persistenceKey", Context.MODE_PRIVATE) }

  class Logger(@JvmField val tag: String)

  companion object {
    @JvmField val LOGGER = Logger("FirebaseAppCheck")
  }
}
