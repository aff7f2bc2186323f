package session

/** An RTSP Session header: id and timeout. */
class SessionHeader(@JvmField val sessionId: String, @JvmField val timeoutMs: Long)
