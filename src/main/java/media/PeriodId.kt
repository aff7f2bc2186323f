package media

/** Identifies a media period: its uid in the timeline and its window sequence number. */
data class PeriodId(@JvmField val periodUid: Any?, @JvmField val windowSequenceNumber: Long)
