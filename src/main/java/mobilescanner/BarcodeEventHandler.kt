package mobilescanner

import app.platform.EventEmitter
import app.platform.EventStreamHandler

/** Keeps the emitter of the scanner event channel while Dart listens. */
class BarcodeEventHandler : EventStreamHandler {
  @JvmField var eventSink: EventEmitter? = null

  override fun onListen(arguments: Any?, emitter: EventEmitter) { eventSink = emitter }

  override fun onCancel() { eventSink = null }
}
