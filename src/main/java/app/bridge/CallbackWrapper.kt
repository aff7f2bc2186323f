/*
 * Relays each capture-session event to the executor. Completion, progress and failure each become
 * a SwitchRunnable that holds this wrapper, the session, the request and the event's own object.
 */
package app.bridge

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import java.util.concurrent.Executor

/** Capture callback that relays each event to [callback] on [executor]. */
class CallbackWrapper(private val executor: Executor, @JvmField val callback: Any?) : CameraCaptureSession.CaptureCallback() {
  /**
   * The last argument tells the one runnable class which event it carries: 0 is completed, 1 is
   * progressed and 2 is failed.
   */
  override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) =
    executor.execute(SwitchRunnable(this, session, request, result, 0))
  override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) =
    executor.execute(SwitchRunnable(this, session, request, partialResult, 1))
  override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) =
    executor.execute(SwitchRunnable(this, session, request, failure, 2))
}
