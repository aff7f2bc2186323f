package app.dispatch

import android.util.Log

/** Receives the outcome of a web view client api call (kind 3: compat client, 4: platform client); failures are logged. */
class ReplyHandler(private val kind: Int) {
  fun onReply(outcome: Any?) {
    val error = (outcome as? Result<*>)?.exceptionOrNull() ?: outcome as? Throwable ?: return
    Log.w(if (kind == 3) "CompatWebViewClient" else "PlatformWebViewClient", "Dart WebViewClient call failed", error)
  }
}
