package app.registry

/** A service built on the provider of its dependency. */
class DependentService(val provider: Any?)
