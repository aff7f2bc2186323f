package runtime

import decorators.DecoratingBackend
import storage.EventStore
import java.util.logging.Logger

/** Schedules transport events: [backends] by name, persisted through [guard]. */
class EventScheduler(val backends: Map<String, DecoratingBackend>, val guard: EventStore) {
  companion object {
    val LOGGER: Logger = Logger.getLogger(EventScheduler::class.java.name)
  }
}
