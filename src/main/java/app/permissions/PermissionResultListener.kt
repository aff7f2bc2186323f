/*
 * Handles permission-request results in one of three modes, set by the constructor used. The
 * no-arg constructor gives kind 0, a t_2 callback gives kind 1, and a CallbackHolder gives kind 2.
 * Each mode answers only to its own request code and guards delivery with the granted flag.
 * Returning true means the result was consumed; false lets another listener look at it.
 */
package app.permissions

import android.content.pm.PackageManager
import app.holders.CallbackHolder
import app.platform.RequestResultListener
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.tasks.TaskCompletionSource

class PermissionResultListener private constructor(var callback: Any?, val kind: Int) : RequestResultListener {
    /**
     * In kind 0 this must already be true when the result arrives, and it is cleared after
     * delivery. In kinds 1 and 2 it starts false and is set on the first matching result, so any
     * later result is refused.
     */
    var granted = false

    constructor() : this(null, 0)
    constructor(callback: t_2) : this(callback, 1)
    constructor(callback: CallbackHolder) : this(callback, 2)
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
         when (kind) {
             0-> {
                 // Kind 0 also needs a callback: a CallbackHolder whose first item is a mutable
                 // HashMap and whose second is a TaskCompletionSource.
                 if (granted && requestCode == 240) {
                     val params = callback as CallbackHolder?
                     if (params != null) {
                         granted = false

                         var authorizationStatus = 0
                         // An empty grantResults, as from a cancelled request, leaves the status
                         // at 0, the same as a denial.
                         if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                             authorizationStatus = 1
                         }

                          // The caller's own map is updated in place and then delivered as the
                          // task result.
                          val arguments = params.first as HashMap<String, Any?>
                         arguments["authorizationStatus"] = authorizationStatus
                          val result = params.second as TaskCompletionSource<Any?>
                         result.setResult(arguments)

                         return true
                     }
                 }
             }
             1-> {
                 // Result already delivered.
                 if (granted) {
                     return false
                 }

                 // Not the camera permission request, let another handler take care of the result.
                 if (requestCode != 1926) {
                     return false
                 }

                 granted = true

                 val requestCanceledResult = grantResults.isEmpty()
                 // An empty or cancelled result is reported with the same denial code as a refused
                 // permission.
                 if (requestCanceledResult || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                     // Permission failed.
                     (callback as t_2).B("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")
                 } else {
                     (callback as t_2).B(null)
                 }

                 return true
             }
             else -> {
                 // Result already delivered.
                 if (granted) {
                     return false
                 }

                 // Not the camera permission request, let another handler take care of the result.
                 if (requestCode != 9796) {
                     return false
                 }

                 granted = true

                 val cameraPermissionGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                 if (cameraPermissionGranted) {
                     // Only the first entry decides camera access. A second entry that is present
                     // and denied turns success into AudioAccessDenied, while [granted] alone or
                     // [granted, granted] completes with nulls.
                     val audioPermissionDenied =
                         grantResults.size > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED
                     if (audioPermissionDenied) {
                         val errorCode = "AudioAccessDenied"
                         val errorDescription = "Audio access permission was denied."
                         (callback as CallbackHolder).complete(errorCode, errorDescription)
                     } else {
                         (callback as CallbackHolder).complete(null, null)
                     }
                 } else {
                     val errorCode = "CameraAccessDenied"
                     val errorDescription = "Camera access permission was denied."
                     (callback as CallbackHolder).complete(errorCode, errorDescription)
                 }

                 return true
             }
         }

        // Only kind 0 reaches this, when the code, the flag or the callback did not match.
        return false
    }
}
