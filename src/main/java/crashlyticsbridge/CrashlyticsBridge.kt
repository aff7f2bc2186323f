/*
 * Decides whether crash collection is on: a stored setting wins, otherwise the app default
 * applies.
 */
package crashlyticsbridge

import android.content.Context
import appcore.CoreApp

class CrashlyticsBridge {
  companion object {
    /** The stored collection setting, else the app's data-collection default. */
    @JvmStatic
    fun isCollectionEnabled(bridge: CrashlyticsBridge, app: CoreApp): Boolean {
      val prefs = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
      val key = "firebase_crashlytics_collection_enabled"
      // Checking contains first lets an unset key fall back to the app default instead of true.
      return if (prefs.contains(key)) prefs.getBoolean(key, true) else app.isDataCollectionEnabled()
    }
  }
}
