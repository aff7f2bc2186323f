package tracking

import immutable.FrozenList
import media.PeriodId
import player.PeriodInfo
import player.PlayerImpl

/** Tracks the queued media periods and which are playing, reading and current. */
class PeriodQueueTracker {
  @JvmField var queue: FrozenList = FrozenList.copyOf(emptyList<Any?>())
  @JvmField var playingPeriod: PeriodId? = null
  @JvmField var readingPeriod: PeriodId? = null
  @JvmField var currentPeriod: PeriodId? = null
  @JvmField val period = PeriodInfo()
  /** Each tracked period with the timeline it was last found in. */
  @JvmField var timelines: Map<PeriodId, List<Any?>> = emptyMap()

  /** Refreshes [timelines] for the tracked periods against [timeline] (a list of period uids). */
  fun update(timeline: List<Any?>) {
    val ids = if (queue.isEmpty()) listOfNotNull(playingPeriod, readingPeriod, currentPeriod) else queue.map { it as PeriodId } + listOfNotNull(currentPeriod)
    val old = timelines
    timelines = ids.mapNotNull { id -> (if (id.periodUid in timeline) timeline else old[id])?.let { id to it } }.toMap()
  }

  companion object {
    /** The queued period matching the player's current period, else [playing] when the queue is empty and it matches. */
    @JvmStatic
    fun findCurrentPeriod(player: Any?, queue: FrozenList?, playing: PeriodId?, period: PeriodInfo?): PeriodId? {
      val playerImpl = player as PlayerImpl
      val uid = playerImpl.currentTimeline().getOrNull(playerImpl.currentPeriodIndex)
      period?.uid = uid
      return queue?.firstOrNull { (it as PeriodId).periodUid == uid } as PeriodId?
        ?: playing?.takeIf { queue.isNullOrEmpty() && it.periodUid == uid }
    }
  }
}
