package player

/** The player's listener on its renderers. */
class PlayerListener(@JvmField val player: PlayerImpl)
