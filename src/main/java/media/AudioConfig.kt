package media

/** Audio attribute settings. */
class AudioConfig(@JvmField val contentType: Int)
