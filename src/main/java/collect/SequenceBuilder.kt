/*
 * Collects items in order, then copies them into a read-only sequence.
 */
package collect

/** Builds an [ArrayBackedSequence]. */
class SequenceBuilder {
  private val items = ArrayList<Any?>()

  fun add(item: Any?) = apply { items.add(item) }

  fun build() = ArrayBackedSequence(items)
}
