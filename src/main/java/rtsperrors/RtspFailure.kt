package rtsperrors

/** An RTSP playback failure. */
open class RtspFailure : Exception {
  constructor(message: String) : super(message)
  constructor(cause: Throwable?) : super(cause)
}
