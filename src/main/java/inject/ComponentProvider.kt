/*
 * A single-method source of an object; get may return null.
 */
package inject

fun interface ComponentProvider {
  fun get(): Any?
}
