package crashlytics

import records.EventInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** Reports crashes and non-fatal events through [controller]. */
class CrashReporter(@JvmField val controller: Controller) {
  /** Marks while an uncaught exception is being handled, then hands it to [next]. */
  class UncaughtHandler(private val next: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    @JvmField val handling = AtomicBoolean()

    override fun uncaughtException(t: Thread, e: Throwable) {
      handling.set(true)
      try { next?.uncaughtException(t, e) } finally { handling.set(false) }
    }
  }

  class PersistedEvent(val error: Throwable, val threadName: String, val type: String, val info: EventInfo, val fatal: Boolean)

  /** Keeps the persisted events. */
  class Reporter {
    @JvmField val events: MutableList<PersistedEvent> = CopyOnWriteArrayList()

    fun persistEvent(error: Throwable, thread: Thread, type: String, info: EventInfo, fatal: Boolean) {
      events.add(PersistedEvent(error, thread.name, type, info, fatal))
    }
  }

  /** The open sessions (newest last), the uncaught-exception handler and the event reporter. */
  class Controller(@JvmField val reporter: Reporter, @JvmField val uncaughtHandler: UncaughtHandler?) {
    @JvmField val openSessions: MutableList<String> = CopyOnWriteArrayList()

    fun currentSessionId(): String? = openSessions.lastOrNull()
  }
}
