package app.drm

/** A hold on a DRM session, given back with [release]. */
fun interface SessionReference {
    fun release()

    companion object {
        @JvmField
        val EMPTY = SessionReference {}
    }
}
