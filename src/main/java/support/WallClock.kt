package support

/** Wall-time clock. */
class WallClock(@Suppress("UNUSED_PARAMETER") kind: Int)

/** A manifest descriptor: scheme and value. */
class Descriptor(@JvmField val schemeIdUri: String?, @JvmField val value: String?)
