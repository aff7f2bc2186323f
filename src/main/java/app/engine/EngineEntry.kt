package app.engine

/** An empty engine entry. */
class EngineEntry
