package rtsp

import android.net.Uri

/** A sent request awaiting its response. */
class PendingRequest(@JvmField val method: Int, @JvmField val headers: Headers, @JvmField val uri: Uri)
