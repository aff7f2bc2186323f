/*
 * Wraps a snapshot copy, so later changes to the source list never show.
 */
package collect

/** A read-only list. */
open class ImmutableSequence(items: List<Any?>) : AbstractList<Any?>() {
  private val items = items.toList()
  override val size get() = items.size
  override fun get(index: Int) = items[index]

  companion object {
    @JvmStatic fun empty() = ArrayBackedSequence(emptyList())
  }
}
