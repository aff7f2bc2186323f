package app.drm

/** Receives a DRM session's events. */
interface SessionEvents
