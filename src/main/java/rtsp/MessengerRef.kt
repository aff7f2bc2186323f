package rtsp

/** Holds the engine messenger. */
class MessengerRef(@JvmField val messenger: Any?)
