/*
 * Supplies the compat client's event codes and wraps each request error in ResourceErrorCompat
 * before it is posted.
 */
package app.dispatch

import android.webkit.WebResourceError
import webkit.ResourceErrorCompat

class CompatWebViewClient(api: WebViewClientApi) : ApiWebViewClient(api, intArrayOf(10, 11, 11, 12, 13, 10)) {
  override fun wrap(error: WebResourceError) = ResourceErrorCompat(error)
}
