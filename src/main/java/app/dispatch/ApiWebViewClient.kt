package app.dispatch

import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.bridge.EventRunnable
import app.bridge.SwitchRunnable

/**
 * A WebViewClient that posts each event to the main looper, where a runnable sends it to Dart through [api].
 * [codes]: EventRunnable cert request, loading; SwitchRunnable http error, form resubmission, ssl error, request error.
 */
abstract class ApiWebViewClient(@JvmField val api: WebViewClientApi, private val codes: IntArray) : WebViewClient() {
  private val main = Handler(Looper.getMainLooper())

  /** The error object the request-error runnable expects. */
  protected abstract fun wrap(error: WebResourceError): Any

  override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
    main.post(EventRunnable(this, view, request, codes[0]))
  }

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    main.post(EventRunnable(this, view, request, codes[1]))
    return false
  }

  override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, response: WebResourceResponse) {
    main.post(SwitchRunnable(this, view, request, response, codes[2]))
  }

  override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
    main.post(SwitchRunnable(this, view, dontResend, resend, codes[3]))
  }

  override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
    main.post(SwitchRunnable(this, view, handler, error, codes[4]))
  }

  override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
    main.post(SwitchRunnable(this, view, request, wrap(error), codes[5]))
  }
}
