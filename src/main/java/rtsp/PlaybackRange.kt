/*
 * Parses an RTSP npt range header into start and end milliseconds; DEFAULT is the range from zero
 * with no end.
 */
package rtsp

import media.MalformedDataException
import upstream.Loader.Companion.TIME_UNSET

/** An RTSP "npt" range in milliseconds; [endMs] is TIME_UNSET when open-ended. */
class PlaybackRange(@JvmField val startMs: Long, @JvmField val endMs: Long) {
  companion object {
    @JvmField val DEFAULT = PlaybackRange(0, TIME_UNSET)

    @JvmStatic fun parse(header: String): PlaybackRange {
      val m = Regex("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?").matchEntire(header.trim()) ?: throw MalformedDataException.createMalformed(header, null)
      fun ms(s: String) = try { (s.toDouble() * 1000).toLong() } catch (e: NumberFormatException) { throw MalformedDataException.createMalformed(s, e) }
      val (start, end) = m.destructured
      // For example "npt=now-" gives (0, TIME_UNSET) and "npt=1.5-3" gives (1500, 3000); fractions
      // below a millisecond are truncated.
      return PlaybackRange(if (start == "now") 0 else ms(start), if (end.isEmpty()) DEFAULT.endMs else ms(end))
    }
  }
}
