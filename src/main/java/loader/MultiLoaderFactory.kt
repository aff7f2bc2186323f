package loader

/** Registry of loader factories by (model class, data class). */
class MultiLoaderFactory {
    private val factories = LinkedHashMap<Pair<Class<*>, Class<*>>, ModelLoaderFactory>()

    fun register(model: Class<*>, data: Class<*>, factory: ModelLoaderFactory) {
        factories[model to data] = factory
    }

    /** The loader for a pair; throws IllegalArgumentException when none is registered. */
    fun build(model: Class<*>, data: Class<*>): ModelLoader =
        requireNotNull(factories[model to data]) { "No loader for ${model.name} -> ${data.name}" }.createModelLoader(this)
}
