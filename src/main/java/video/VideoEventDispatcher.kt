package video

import player.PlayerListener

/** Dispatches video renderer events to [listener]. */
class VideoEventDispatcher(@JvmField val listener: PlayerListener)
