/*
 * Supplies the platform client's event codes and posts request errors unwrapped.
 */
package app.dispatch

import android.webkit.WebResourceError

class PlatformWebViewClient(api: WebViewClientApi) : ApiWebViewClient(api, intArrayOf(12, 13, 17, 14, 15, 16)) {
  override fun wrap(error: WebResourceError) = error
}
