package playback

/** A media period that loads. */
interface Loader

/** Told when a loader needs to continue loading. */
interface LoaderCallback {
    fun onFrameReady(loader: Loader)
}
