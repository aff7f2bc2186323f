package tiles

/** A tile asked of Dart; [complete] hands over the tile or the failure. */
class TileRequest(@JvmField val callbacks: Any?, @JvmField val zoom: Int) {
  @JvmField var tile: Any? = null
  @JvmField var error: Throwable? = null

  fun complete(tile: Any?, error: Throwable?) {
    this.tile = tile
    this.error = error
  }
}
