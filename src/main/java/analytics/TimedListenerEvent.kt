package analytics

/** An analytics event carrying its time and a payload. */
class TimedListenerEvent(kind: Int, @JvmField val time: EventTime, @JvmField val payload: Any?) : ListenerEvent(kind)
