package collect

/** Insertion-ordered map from a name to its values. */
class MultiValueMap {
  private val map = LinkedHashMap<String, MutableList<Any?>>()

  fun put(key: String, value: Any?) { map.getOrPut(key) { ArrayList() }.add(value) }

  fun keys() = Keys()

  fun valuesFor(key: String) = ImmutableSequence(map[key] ?: emptyList())

  inner class Keys {
    /** Each name once, in insertion order. */
    fun iterate(): Iterator<String> = map.keys.iterator()
  }
}
