package records

/** A non-fatal event's session, time in seconds and custom keys. */
data class EventInfo(val sessionId: String, val timestampSeconds: Long, val keys: Map<String, String>)
