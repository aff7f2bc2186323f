/*
 * Reads the whole font from a content Uri on the configured executor and reports either the bytes
 * or any failure, including a missing stream, to the callback.
 */
package emoji

import android.content.Context
import android.net.Uri
import java.util.concurrent.Executor

/** Loads the emoji font from the provider [authority] on [executor], which is set under [lock]. */
class FontLoader(private val context: Context, private val authority: String) {
  @JvmField val lock = Any()
  @JvmField var executor: Executor? = null

  fun load(callback: LoaderCallback) {
    // Without an executor, load throws at once instead of reporting through the callback.
    val ex = synchronized(lock) { executor } ?: throw IllegalStateException("No executor set")
    ex.execute {
      val bytes = try {
        context.contentResolver.openInputStream(Uri.parse("content://$authority/emoji"))?.use { it.readBytes() }
          ?: throw IllegalStateException("Font provider $authority returned no font")
      } catch (t: Throwable) {
        // Returning here skips onLoaded, so a failed read reports only onFailed.
        return@execute callback.onFailed(t)
      }
      callback.onLoaded(bytes)
    }
  }
}
