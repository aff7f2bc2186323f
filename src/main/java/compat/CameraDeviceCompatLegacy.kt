package compat

import android.hardware.camera2.CameraDevice

/** Camera device wrapper for APIs before 24; [params] holds the handler its callbacks are posted to. */
open class CameraDeviceCompatLegacy(@JvmField val device: CameraDevice?, @JvmField val params: Any?)
