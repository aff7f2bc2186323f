package rtsp

import java.io.OutputStream

/** The sender side of the RTSP socket. */
class MessageWriter(@JvmField val output: OutputStream, @JvmField val channel: RtspChannel)
