/*
 * Sends WebViewClient events to Dart, with one pigeon channel name per method. Each public method
 * passes its arguments to send. send opens a MessageChannel with the registrar's messenger and
 * codec, posts the arguments as a list, and turns the reply into a Result for the ReplyHandler.
 * The registrar's codec is a WebViewCodec by default, which replaces client, view and request
 * objects with registry identifiers.
 */
package app.dispatch

import android.net.http.SslError
import android.os.Message
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.platform.MessageCodec
import app.platform.Messenger
import messaging.MessageHandler
import pigeon.MessageChannel

/** Dart-side WebViewClient api: each call sends `[client, view, …]` on "dev.flutter.pigeon.webview_flutter_android.WebViewClient.<method>". */
class WebViewClientApi(@JvmField val registrar: Registrar) {
  /**
   * A new WebViewCodec is built for each registrar unless one is passed in, so all calls made
   * through one registrar share a single identifier table.
   */
  class Registrar(@JvmField val messenger: Messenger, private val codec: MessageCodec = WebViewCodec()) {
    fun codec() = codec
  }

  fun onReceivedClientCertRequest(client: WebViewClient, view: WebView, request: ClientCertRequest, handler: ReplyHandler) =
    send("onReceivedClientCertRequest", handler, client, view, request)
  fun requestLoading(client: WebViewClient, view: WebView, request: WebResourceRequest, handler: ReplyHandler) =
    send("requestLoading", handler, client, view, request)
  fun onReceivedHttpError(client: WebViewClient, view: WebView, request: WebResourceRequest, response: WebResourceResponse, handler: ReplyHandler) =
    send("onReceivedHttpError", handler, client, view, request, response)
  fun onCreateWindow(client: WebViewClient, view: WebView, dontResend: Message, resend: Message, handler: ReplyHandler) =
    send("onCreateWindow", handler, client, view, dontResend, resend)
  fun onReceivedSslError(client: WebViewClient, view: WebView, sslHandler: SslErrorHandler, error: SslError, handler: ReplyHandler) =
    send("onReceivedSslError", handler, client, view, sslHandler, error)

  private fun send(method: String, handler: ReplyHandler, vararg args: Any?) {
    val name = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.$method"
    MessageChannel(registrar.messenger, name, registrar.codec(), null).send(args.toList(), object : MessageHandler {
      // A reply that is not a list means the channel could not be reached. A list of two or more
      // items is read as code, message and optional details. Anything else, including an empty or
      // one-item list, counts as success.
      override fun handleMessage(reply: Any?) = handler.onReply(when {
        reply !is List<*> -> Result.failure<Unit>(ChannelError("channel-error", "Unable to establish connection on channel: '$name'.", ""))
        reply.size > 1 -> Result.failure<Unit>(ChannelError(reply[0] as String, reply[1] as String, reply.getOrNull(2) as String?))
        else -> PigeonRegistrar.marker
      })
    })
  }
}
