/*
 * Pairs content with its position; both are fixed and read through accessor methods.
 */
package pages

class PageItem(private val content: Any?, private val position: Int) {
  fun content() = content
  fun position() = position
}
