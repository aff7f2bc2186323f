/*
 * Runs once to send the camera's preview size, exposure and focus modes, and whether exposure and
 * focus points are supported, as one message, taking its channel target from the holder's third
 * value.
 */
package cameraevents

import common.Holder
import exposure.ExposureMode
import focus.FocusMode
import io.flutter.plugins.camera.I_2
import io.flutter.plugins.camera.s_2
import io.flutter.plugins.camera.u_2
import pigeon.MessageChannel
import pigeon.ReplyHandler

/** Sends the camera state to Dart on the camera's "initialized" channel. */
class CameraInitializedEvent(
  private val events: Holder, private val width: Int, private val height: Int, private val exposurePointSupported: Boolean,
  private val focusPointSupported: Boolean, private val exposureMode: ExposureMode, private val focusMode: FocusMode,
) : Runnable {
  override fun run() {
    val api = events.third as s_2
    val name = "dev.flutter.pigeon.camera_android.CameraEventApi.initialized" + api.b
    // Field order is fixed, and the size goes as two doubles: 1280 by 720 becomes 1280.0, 720.0.
    val state = arrayListOf(arrayListOf(width.toDouble(), height.toDouble()), exposureMode, focusMode, exposurePointSupported, focusPointSupported)
    MessageChannel(api.a, name, u_2.d, null).send(arrayListOf(state), ReplyHandler(name, 0, I_2(0)))
  }
}
