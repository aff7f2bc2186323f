package tiles

import java.util.concurrent.CountDownLatch

/** A tile asked of Dart; [complete] hands over the tile or the failure. */
class TileRequest(@JvmField val callbacks: Any?, @JvmField val zoom: Int) {
  @JvmField var tile: Any? = null
  @JvmField var error: Throwable? = null
  @JvmField val done = CountDownLatch(1)

  fun complete(tile: Any?, error: Throwable?) {
    this.tile = tile
    this.error = error
    done.countDown()
  }
}
