package timing

import android.os.SystemClock

/** Monotonic clock. */
class UptimeClock(@Suppress("UNUSED_PARAMETER") kind: Int) {
    fun getTime() = SystemClock.elapsedRealtime()
}
