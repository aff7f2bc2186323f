package app.components

import factories.ComponentFactory

/** A component description: what it provides, needs, and the factory that builds it. */
class ComponentSpec(
    val name: String?,
    val interfaces: Set<*>,
    val dependencies: Set<*>,
    val mode: Int,
    val kind: Int,
    val factory: ComponentFactory,
    val events: Set<*>,
)
