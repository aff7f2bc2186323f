/*
 * State of a progressive media period, with a listener told when the period becomes prepared;
 * durationUs stays TIME_UNSET until it is known.
 */
package source

import extractor.SeekIndex
import metadata.StreamHeaders
import upstream.Loader.Companion.TIME_UNSET

/** Progressive media period state. */
class ProgressivePeriod(@JvmField val listener: Listener) {
  @JvmField var streamMetadata: StreamHeaders? = null
  @JvmField var seekMap: SeekIndex? = null
  @JvmField var durationUs = TIME_UNSET
  @JvmField var durationKnown = false
  @JvmField var isLive = false
  @JvmField var dataType = 1
  @JvmField var prepared = false

  interface Listener {
    fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    fun onPrepared(period: ProgressivePeriod)
  }

  /** Once a seek map is known, the period is prepared. */
  fun maybeFinishPrepare() {
    // Returns while no seek map is set; the prepared flag makes onPrepared fire at most once.
    if (prepared || seekMap == null) return
    prepared = true
    listener.onPrepared(this)
  }
}
