package tasks

import events.EventRecord
import events.EventTarget
import runtime.EventScheduler
import storage.EventStore

/** Critical section of scheduling; kind 1 persists [event] for [target] in the scheduler's store. */
class ScheduleTask(
  private val scheduler: EventScheduler,
  private val target: EventTarget,
  private val event: EventRecord,
  private val kind: Int,
) : EventStore.CriticalSection<Any?> {
  override fun execute(): Any? {
    if (kind == 1) scheduler.guard.persist(target, event)
    return null
  }
}
