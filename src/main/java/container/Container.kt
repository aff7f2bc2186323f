package container

/** The component runtime's container, handed to every component factory. */
interface Container {
    /** A provider of the registered instance of [type]. */
    fun getProvider(type: Class<*>): Any?
    /** All registered instances of [type]. */
    fun <T> setOf(type: Class<T>): Set<T>
}
