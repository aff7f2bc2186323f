package player

import analytics.AnalyticsCollector
import app.formats.TrackFormat
import media.VideoDimensions

/** Player state updated by the renderers' events; owns the analytics collector. */
class PlayerImpl {
  @JvmField var videoFormat: TrackFormat? = null
  @JvmField var videoSize: VideoDimensions? = null
  @JvmField val analytics = AnalyticsCollector(this)
  @JvmField val listeners = Listeners()
  /** The timeline as its period uids, and the index of the current one. */
  @JvmField var timeline: List<Any?> = emptyList()
  @JvmField var currentPeriodIndex = 0

  fun currentTimeline() = timeline

  class Listeners {
    @JvmField val all = java.util.concurrent.CopyOnWriteArrayList<(Int, Any) -> Unit>()

    fun dispatch(code: Int, event: VideoSizeEvent) = all.forEach { it(code, event) }
  }
}
