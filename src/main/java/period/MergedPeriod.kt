package period

import playback.Loader
import playback.LoaderCallback
import playback.TrackGroupArray

/** Merges [periods]; [trackGroups] is set once all of them are prepared. */
class MergedPeriod(@JvmField val periods: List<ChildPeriod>, @JvmField val callback: Callback) : Loader {
    @JvmField var pendingCount = periods.size
    @JvmField var trackGroups: TrackGroupArray? = null

    interface Callback : LoaderCallback {
        fun onPrepared(period: MergedPeriod)
    }
}
