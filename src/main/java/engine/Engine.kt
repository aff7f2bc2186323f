package engine

/** Loads its state once, on the first [ensureReady]. */
class Engine(private val load: () -> List<Any?>) {
    class State(val items: List<Any?>)

    private var loaded: State? = null

    val state: State get() = checkNotNull(loaded) { "Engine is not ready" }

    @Synchronized
    fun ensureReady() {
        if (loaded == null) loaded = State(load())
    }
}
