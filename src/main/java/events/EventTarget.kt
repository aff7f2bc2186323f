package events

/** Where a transport event goes: the name of its backend. */
class EventTarget(val backendName: String)
