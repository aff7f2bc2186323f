package app.registry

/** The key under which a component's dependency is provided. */
interface Dependency
