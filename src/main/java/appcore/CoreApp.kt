package appcore

import android.content.Context

/** A named app; apps are registered by name and "[DEFAULT]" is the default one. */
class CoreApp private constructor(@JvmField val context: Context, val name: String, @JvmField val options: AppOptions) {
  @Volatile private var deleted = false

  /** Throws once the app has been deleted. */
  fun ensureAlive() = check(!deleted) { "FirebaseApp was deleted" }

  fun isDataCollectionEnabled(): Boolean =
    context.getSharedPreferences("com.google.firebase.common.prefs:$name", Context.MODE_PRIVATE).getBoolean("firebase_data_collection_default_enabled", true)

  /** Deletes the app and removes it from the registry. */
  fun delete() {
    synchronized(apps) { if (apps[name] === this) apps.remove(name) }
    deleted = true
  }

  companion object {
    private val apps = HashMap<String, CoreApp>()

    @JvmStatic
    fun initialize(context: Context, options: AppOptions, name: String): CoreApp = synchronized(apps) {
      check(name !in apps) { "FirebaseApp name $name already exists!" }
      CoreApp(context.applicationContext ?: context, name, options).also { apps[name] = it }
    }

    @JvmStatic
    fun byName(name: String): CoreApp = synchronized(apps) { apps[name] } ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")

    @JvmStatic
    fun defaultInstance(): CoreApp = byName("[DEFAULT]")
  }
}
