/*
 * Forwards each session state event to the wrapped callback through the executor, so the callback
 * runs wherever the executor places it.
 */
package app.bridge

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import java.util.concurrent.Executor

/** Session state callback that relays each event to [callback] on [executor]. */
class SessionCallbackWrapper(
  private val executor: Executor,
  @JvmField val callback: CameraCaptureSession.StateCallback,
) : CameraCaptureSession.StateCallback() {
  override fun onConfigured(session: CameraCaptureSession) = executor.execute { callback.onConfigured(session) }
  override fun onConfigureFailed(session: CameraCaptureSession) = executor.execute { callback.onConfigureFailed(session) }
  /**
   * Surface preparation goes through an EventRunnable with code 0 rather than a lambda; the
   * runnable carries the session and the surface.
   */
  override fun onSurfacePrepared(session: CameraCaptureSession, surface: Surface) =
    executor.execute(EventRunnable(this, session, surface, 0))
}
