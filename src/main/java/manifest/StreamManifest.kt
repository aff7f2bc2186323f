/*
 * Holds a parsed manifest's periods and timing fields; getPeriod indexes periods directly, so an
 * out-of-range index throws.
 */
package manifest

import android.net.Uri
import support.Descriptor

/** A parsed DASH manifest. */
class StreamManifest(
    @JvmField val periods: List<Period>, @JvmField val dynamic: Boolean, @JvmField val publishTimeMs: Long,
    @JvmField val location: Uri?, @JvmField val utcTiming: Descriptor?,
) {
    class Period(@JvmField val startMs: Long)

    fun getPeriod(index: Int) = periods[index]
}
