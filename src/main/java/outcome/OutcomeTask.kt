package outcome

import corebridge.ResultCallback

/** Reports [success] to [callback] when run. */
class OutcomeTask(private val success: Boolean, private val callback: ResultCallback) : Runnable {
  override fun run() {
    callback.success(success)
  }
}
