/*
 * Holds one RTSP client session and builds its requests. RequestSender numbers each request with
 * the next CSeq from messageHandler, adds Authorization, Transport and the headers built from
 * userAgent and sessionId, and records the request in pending under that CSeq. It then hands the
 * lines to messageChannel. Credentials come from the uri's user info, which is then removed from
 * uri.
 */
package rtsp

import android.net.Uri
import android.util.SparseArray
import com.dexterous.flutterlocalnotifications.b_2
import com.google.android.gms.common.internal.t_2
import messages.NumberedPair
import rtsperrors.RtspFailure

/** RTSP client state: session uri and id, credentials, pending requests and the CSeq counter. */
class RtspConnection(@JvmField var uri: Uri, @JvmField val userAgent: String, @JvmField val sessionListener: SessionListener, @JvmField val messageChannel: RtspChannel) {
  @JvmField var connectionState = 0
  @JvmField var credentials: RtspMessages.UserInfo? = RtspMessages.parseUserInfo(uri)
  @JvmField var sessionId: String? = null
  @JvmField var authRetried = false
  @JvmField var authInfo: RtspMessages.AuthInfo? = null
  /** number: the next CSeq; second: this connection. */
  @JvmField val messageHandler = NumberedPair(0, null, this)
  private val pending = SparseArray<PendingRequest>()
  private val sender = RequestSender()

  init {
    // This runs after credentials was read from the original uri; stripping first would leave no
    // user info to parse.
    uri = RtspMessages.stripUserInfo(uri)
    messageChannel.exceptionHandler = t_2(0, null, null).also { it.c = this }
  }

  interface SessionListener {
    fun onSessionError(message: String, error: Throwable?)
    /** A 200 response to [method] with its parsed value. */
    fun onResponse(method: Int, response: Any?)
  }

  inner class RequestSender {
    private var last: PendingRequest? = null

    /** Sends [method] to [target]; a SETUP gives the [transport] it asks for. */
    fun send(method: Int, target: Uri, transport: String? = null) {
      // Post-increment, so the first request carries CSeq 0.
      val cseq = messageHandler.number++
      val builder = b_2(userAgent, sessionId, cseq)
      val auth = authInfo
      val userInfo = credentials
      // Authorization is added only when both a challenge and credentials are present.
      if (auth != null && userInfo != null) builder.add("Authorization", auth.header(userInfo, method, target))
      if (transport != null) builder.add("Transport", transport)
      val request = PendingRequest(method, builder.I(), target)
      pending.put(cseq, request)
      last = request
      val lines = arrayListOf("${RtspMessages.methodName(method)} $target RTSP/1.0")
      val map = request.headers.asMultimap()
      map.keys().iterate().forEach { name -> map.valuesFor(name).forEach { lines.add("$name: $it") } }
      // The two empty entries make the joined text end in "\r\n\r\n", the blank line that closes
      // the header block.
      messageChannel.send(lines + "" + "")
    }

    /** Starts over against [target] with OPTIONS. */
    fun restart(target: Uri, session: String?) {
      sessionId = session
      send(4, target)
    }

    /**
     * Resends with a fresh CSeq and the current authInfo and sessionId; returns null before the
     * first send.
     */
    fun retryLastRequest() = last?.let { send(it.method, it.uri, it.headers.value("Transport")) }
  }

  companion object {
    @JvmStatic fun pendingRequests(connection: RtspConnection) = connection.pending
    /**
     * A failure with no message is reported with an empty string.
     */
    @JvmStatic fun fail(connection: RtspConnection, failure: RtspFailure) = connection.sessionListener.onSessionError(failure.message ?: "", failure)
    @JvmStatic fun requestSender(connection: RtspConnection) = connection.sender
    @JvmStatic fun sessionUri(connection: RtspConnection) = connection.uri
  }
}
