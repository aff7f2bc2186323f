package emoji

import model.LoadCallback
import java.util.concurrent.ThreadPoolExecutor

/** Forwards the load outcome to [callback], then shuts [executor] down. */
class LoaderCallback(private val callback: LoadCallback, private val executor: ThreadPoolExecutor) : LoadCallback {
  override fun onLoaded(metadata: Any?) = try { callback.onLoaded(metadata) } finally { executor.shutdown() }
  override fun onFailed(t: Throwable) = try { callback.onFailed(t) } finally { executor.shutdown() }
}
