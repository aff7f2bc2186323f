package store

/** A store of instances by key. */
class InstanceStore private constructor() : java.util.concurrent.ConcurrentHashMap<Any, Any>() {
    companion object {
        @JvmStatic fun newInstance() = InstanceStore()
    }
}
