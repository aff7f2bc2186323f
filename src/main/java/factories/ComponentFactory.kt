package factories

import container.Container

/** Builds a component's instance from the container (Firebase component-factory role). */
fun interface ComponentFactory {
    fun create(componentContainer: Container): Any?
}
