package drm

import java.io.IOException

/** The error a DRM session failed with. */
class DrmSessionError(cause: Throwable?) : IOException(cause)

/** Dispatches DRM session events. */
class DrmEventDispatcher
