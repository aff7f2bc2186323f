package media

/** A video's size in pixels. */
data class VideoDimensions(@JvmField val width: Int, @JvmField val height: Int)
