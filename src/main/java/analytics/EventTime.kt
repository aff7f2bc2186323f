package analytics

import media.PeriodId

/** When an event happened and in which period. */
class EventTime(@JvmField val realtimeMs: Long, @JvmField val period: PeriodId?)
