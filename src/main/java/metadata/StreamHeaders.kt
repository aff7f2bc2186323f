package metadata

/** Headers that describe a stream (ICY metadata). */
class StreamHeaders
