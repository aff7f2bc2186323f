/*
 * Reads the device's SDK level once, when the object is first initialized.
 */
package platform

import android.os.Build

object PlatformInfo {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
