package player

import media.VideoDimensions

/** The new video size, for the player's listeners. */
class VideoSizeEvent(@JvmField val size: VideoDimensions?)
