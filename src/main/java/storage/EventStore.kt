package storage

import events.EventRecord
import events.EventTarget

/** Holds persisted transport events; [runCriticalSection] runs a section under the store's lock. */
class EventStore {
  val events = mutableListOf<Pair<EventTarget, EventRecord>>()

  fun persist(target: EventTarget, event: EventRecord) {
    events.add(target to event)
  }

  fun <T> runCriticalSection(section: CriticalSection<T>): T = synchronized(this) { section.execute() }

  fun interface CriticalSection<T> {
    fun execute(): T
  }
}
