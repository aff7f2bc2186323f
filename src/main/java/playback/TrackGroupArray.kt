package playback

import media.TrackGroup

/** An immutable array of track groups. */
class TrackGroupArray(vararg groups: TrackGroup) {
    private val groups = groups.clone()
    @JvmField val length = groups.size

    fun get(index: Int) = groups[index]
}
