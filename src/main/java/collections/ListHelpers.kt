/*
 * Turns varargs into a list copied from the argument array.
 */
package collections

object ListHelpers {
  fun listOf(vararg items: Any?): List<Any?> = items.toList()
}
