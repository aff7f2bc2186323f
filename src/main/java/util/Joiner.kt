package util

/** Joins items with a separator. */
class Joiner(private val separator: String) {
  fun join(items: List<*>) = items.joinToString(separator)
}
