package playback

import media.PeriodId

/** The window and period that media events are dispatched for. */
class DispatchTarget(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
