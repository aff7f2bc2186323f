package events

/** A transport event, as handed to a backend for decoration. */
class EventRecord
