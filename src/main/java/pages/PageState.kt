package pages

/** A page's title and view state. */
class PageState(@JvmField var title: String, @JvmField val page: Page) {
  class Cache {
    @JvmField val items = HashMap<Int, Any>()
  }

  class Adapter(@JvmField val cache: Cache)

  /** [dirty] marks cached content not yet drawn; [refresh] redraws through [redraw]. */
  class Page(@JvmField val adapter: Adapter, private val redraw: Runnable) {
    @JvmField var dirty = false

    fun refresh() = redraw.run()
  }
}
