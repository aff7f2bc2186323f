package extractor

/** Where a stream can be sought to, and its duration. */
interface SeekIndex {
  fun getDurationUs(): Long
  fun isSeekable(): Boolean
}
