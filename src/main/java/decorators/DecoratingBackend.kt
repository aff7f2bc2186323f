package decorators

import events.EventRecord

/** A transport backend that adds its own data to an event before it is stored. */
fun interface DecoratingBackend {
  fun decorate(event: EventRecord): EventRecord
}
