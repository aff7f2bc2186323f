package app.bridge

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.os.Handler
import compat.CameraDeviceCompatLegacy

/** The handler that compat callbacks are posted to. */
class HandlerHolder(@JvmField val handler: Handler?, @JvmField val kind: Int)

/** Camera device wrapper for API 24 to 27. */
open class CameraDeviceCompat24(device: CameraDevice?, params: Any?) : CameraDeviceCompatLegacy(device, params)

/** Camera device wrapper for API 28 and above (callbacks go through session executors). */
class CameraDeviceCompat28(device: CameraDevice, params: Any?) : CameraDeviceCompat24(device, params)

class CameraCharacteristicsWrapper(private val characteristics: CameraCharacteristics) {
    fun get(key: CameraCharacteristics.Key<*>): Any? = characteristics.get(key)
}
