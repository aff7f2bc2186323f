package analytics

/** An analytics event of a kind. */
open class ListenerEvent(@JvmField val kind: Int)
