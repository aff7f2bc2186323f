package executor

import app.dispatch2.DispatchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs tasks one at a time, in order, on [executor]. */
class SerialExecutor(private val executor: Executor) : Executor {
  private val tasks = ArrayDeque<Runnable>()
  private var active: Runnable? = null

  @Synchronized override fun execute(task: Runnable) {
    tasks.add(DispatchRunnable(19, this, task))
    if (active == null) scheduleNext()
  }

  /** Hands the next queued task, if any, to the executor. */
  @Synchronized fun scheduleNext() {
    active = tasks.poll()
    active?.let(executor::execute)
  }
}
