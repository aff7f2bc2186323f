package scannerstart

/** What a started scanner reports. */
class StartResult(
  @JvmField val textureId: Long, @JvmField val width: Double, @JvmField val height: Double,
  @JvmField val naturalDeviceOrientation: String?, @JvmField val handlesCropAndRotation: Boolean, @JvmField val sensorOrientation: Int,
  @JvmField val currentTorchState: Int, @JvmField val numberOfCameras: Int, @JvmField val cameraDirection: Int?,
)
