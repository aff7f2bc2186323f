package app.player

/** The player a DRM manager is attached to. */
interface PlayerHandle
