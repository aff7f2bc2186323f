package app.relay

import app.channel.MainThreadEventSink

/** Type 12 hands [payload] to the main-thread sink's host result. */
class RelayTask(private val type: Int, private val target: Any?, private val payload: Any?) : Runnable {
  override fun run() {
    if (type == 12) (target as MainThreadEventSink).sink.success(payload)
  }
}
