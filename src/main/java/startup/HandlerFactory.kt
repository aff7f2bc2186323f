/*
 * Wraps Handler.createAsync, available from API 28, for a given Looper.
 */
package startup

import android.os.Handler
import android.os.Looper

object HandlerFactory {
  @JvmStatic fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
