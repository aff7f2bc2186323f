package crashlytics

import android.util.Log
import java.io.Closeable
import java.io.IOException

object CommonHelpers {
  /** Closes [closeable] if present; a failure is logged with [message], never thrown. */
  fun closeOrLog(closeable: Closeable?, message: String) {
    try {
      closeable?.close()
    } catch (e: IOException) {
      Log.e("FirebaseCrashlytics", message, e)
    }
  }
}
