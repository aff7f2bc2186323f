package loader

/** Least-recently-used map holding at most [maxSize] entries. */
class BoundedCache(private val maxSize: Long) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?) = size > maxSize
}
