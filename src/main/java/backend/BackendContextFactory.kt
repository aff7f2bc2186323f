package backend

import android.content.Context
import support.WallClock
import timing.UptimeClock

/** Creates backend contexts from the application context and its two clocks. */
class BackendContextFactory(val context: Context, val wallClock: WallClock, val uptimeClock: UptimeClock)
