package immutable

/** An immutable collection with a list view. */
abstract class FrozenCollection {
  abstract fun asList(): List<Any?>
}
