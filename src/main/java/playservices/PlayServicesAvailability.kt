package playservices

import android.content.Context
import android.content.pm.PackageManager

/** Whether Play services can be used: 0, or 1 missing, 2 out of date, 3 disabled. */
class PlayServicesAvailability {
  fun checkAvailability(context: Context, minVersion: Int): Int {
    val info = try { context.packageManager.getPackageInfo("com.google.android.gms", 0) } catch (e: PackageManager.NameNotFoundException) { return 1 }
    return when {
      info.applicationInfo?.enabled == false -> 3
      info.longVersionCode < minVersion -> 2
      else -> 0
    }
  }

  companion object {
    const val REQUIRED_VERSION = 12451000
  }
}
