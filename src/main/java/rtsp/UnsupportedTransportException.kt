package rtsp

import rtsperrors.RtspFailure

/** The server refused the requested (non-TCP) transport. */
class UnsupportedTransportException(message: String) : RtspFailure(message)
