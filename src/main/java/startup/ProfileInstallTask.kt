package startup

import android.content.Context
import java.io.File

/** Kind 0: copies the app's baseline profile (asset dexopt/baseline.prof) into its files, off the main thread. */
class ProfileInstallTask(private val context: Context, kind: Int) : Runnable {
  override fun run() {
    Thread {
      runCatching { context.assets.open("dexopt/baseline.prof").use { input -> File(context.filesDir, "primary.prof").outputStream().use { input.copyTo(it) } } }
    }.start()
  }
}
