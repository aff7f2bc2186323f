package period

import playback.Loader
import playback.TrackGroupArray

/** A period whose [trackGroups] are set once it is prepared. */
class ChildPeriod : Loader {
    @JvmField var trackGroups: TrackGroupArray? = null

    fun ensurePrepared() {
        checkNotNull(trackGroups) { "Period is not prepared" }
    }
}
