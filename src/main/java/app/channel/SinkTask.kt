package app.channel

import app.reply.ReplySink

/** Answers not-implemented on [sink] when run (kind 0). */
class SinkTask(private val sink: ReplySink, private val kind: Int) : Runnable {
  override fun run() {
    if (kind == 0) sink.notImplemented()
  }
}
