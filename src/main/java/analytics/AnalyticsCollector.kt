package analytics

import android.os.SystemClock
import media.PeriodId
import player.PlayerImpl
import tracking.PeriodQueueTracker

/** Collects the player's events and hands each, with its code and time, to the analytics listeners. */
class AnalyticsCollector(@JvmField val player: PlayerImpl) {
  @JvmField val queueTracker = PeriodQueueTracker()
  @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<(EventTime, Int, ListenerEvent) -> Unit>()

  fun currentEventTime() = eventTimeFor(queueTracker.currentPeriod)

  fun eventTimeFor(period: PeriodId?) = EventTime(SystemClock.elapsedRealtime(), period)

  fun sendEvent(time: EventTime, code: Int, event: ListenerEvent) = listeners.forEach { it(time, code, event) }
}
