/*
 * Feeds permission results to PermissionResultListener for three request codes and checks what
 * each listener reports. The once helper checks three things in order: a different code is not
 * handled, the right code is, and the same code a second time is not.
 */
package app.permissions

import android.content.pm.PackageManager.PERMISSION_DENIED as D
import android.content.pm.PackageManager.PERMISSION_GRANTED as G
import app.holders.CallbackHolder
import app.platform.ResultCallback
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.tasks.TaskCompletionSource
import org.junit.Assert.*
import org.junit.Test

class PermissionResultListenerTest {
  private val got = mutableListOf<Any?>()
  private val result = object : ResultCallback {
    override fun success(result: Any?) { got += result }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { got += errorCode }
    override fun notImplemented() {}
  }
  /**
   * Only the request code and the grant array change between calls, so the permission-name array
   * is fixed to one entry.
   */
  private fun PermissionResultListener.on(c: Int, r: IntArray) = onRequestPermissionsResult(c, arrayOf("p"), r)

  private fun PermissionResultListener.once(code: Int, r: IntArray) {
    assertFalse(on(code + 1, r))
    assertTrue(on(code, r))
    // Because a repeat returns false, each listener handles only one result for its code.
    assertFalse(on(code, r))
  }

  @Test fun notificationStatus() {
    val l = PermissionResultListener()
    // With no callback set, code 240 is not handled.
    assertFalse(l.on(240, intArrayOf(G)))
    for ((r, status) in listOf(intArrayOf(G) to 1, intArrayOf(D) to 0, intArrayOf() to 0)) {
      val task = TaskCompletionSource<Any?>()
      l.callback = CallbackHolder(0, HashMap<String, Any?>(), task)
      l.granted = true
      l.once(240, r)
      // The status is 1 only for a single granted result; a denied or empty array gives 0.
      assertEquals(status, (task.task.result as Map<*, *>)["authorizationStatus"])
    }
  }

  @Test fun scannerCamera() {
    for (r in listOf(intArrayOf(G), intArrayOf(D), intArrayOf())) PermissionResultListener(t_2(0, result, null)).once(1926, r)
    // Code 1926 reports true only for a granted result; denied and empty arrays both report false.
    assertEquals(listOf(true, false, false), got)
  }

  @Test fun cameraAndAudio() {
    for (r in listOf(intArrayOf(D, G), intArrayOf(), intArrayOf(G, D), intArrayOf(G, G)))
      PermissionResultListener(CallbackHolder(0, result, null)).once(9796, r)
    // Code 9796 checks camera at index 0 first, so a denied or missing camera entry wins; then
    // audio at index 1; two grants give a success with null.
    assertEquals(listOf("CameraAccessDenied", "CameraAccessDenied", "AudioAccessDenied", null), got)
  }
}
