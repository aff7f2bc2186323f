/*
 * A read-only list whose equals, hashCode and toString come from its items, so it equals any list
 * with the same elements in the same order.
 */
package immutable

import java.util.Collections

/** An immutable list. */
class FrozenList private constructor(private val items: List<Any?>) : FrozenCollection(), List<Any?> by items {
  override fun asList(): List<Any?> = this
  override fun equals(other: Any?) = items == other
  override fun hashCode() = items.hashCode()
  override fun toString() = items.toString()

  companion object {
    // A FrozenList argument is returned as it is; any other collection is copied first, so later
    // changes to it don't show.
    @JvmStatic
    fun copyOf(c: Collection<*>) = c as? FrozenList ?: FrozenList(Collections.unmodifiableList(ArrayList(c)))
  }
}
