/*
 * A seek index that reports a fixed duration and is never seekable.
 */
package extractor

class UnseekableIndex(private val durationUs: Long) : SeekIndex {
  override fun getDurationUs() = durationUs
  override fun isSeekable() = false
}
