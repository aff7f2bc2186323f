package collect

/** A read-only list copied from the given items. */
class ArrayBackedSequence(items: List<Any?>) : ImmutableSequence(items)
