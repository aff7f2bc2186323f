package orientation

import platform.DeviceOrientation

object OrientationSerializer {
  /** The scanner event for an orientation change. */
  @JvmStatic fun serialize(orientation: DeviceOrientation): Any = mapOf("name" to "orientationChanged", "data" to orientation.name)
}
