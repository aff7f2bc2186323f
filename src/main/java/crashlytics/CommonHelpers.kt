package crashlytics

import android.util.Log
import java.io.Closeable
import java.io.IOException

object CommonHelpers {
  /** Closes [c] if present; a failure is logged with [message], never thrown. */
  fun closeOrLog(c: Closeable?, message: String) {
    try {
      c?.close()
    } catch (e: IOException) {
      Log.e("FirebaseCrashlytics", message, e)
    }
  }
}
