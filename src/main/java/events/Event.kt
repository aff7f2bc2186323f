package events

/** A named event with its payload bytes. */
class Event(val name: String, val payload: ByteArray)
