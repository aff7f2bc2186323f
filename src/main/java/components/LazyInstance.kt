package components

/** A value computed on first [get] and kept. */
class LazyInstance(init: () -> Any?) {
  private val value by lazy(init)

  fun get() = value
}
