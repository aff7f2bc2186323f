package app.config

/** A change of configuration. */
class ConfigUpdate
