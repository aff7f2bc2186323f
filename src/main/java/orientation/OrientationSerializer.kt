package orientation

import platform.DeviceOrientation

object OrientationSerializer {
  /** The scanner event for an orientation change. */
  @JvmStatic fun serialize(o: DeviceOrientation): Any = mapOf("name" to "orientationChanged", "data" to o.name)
}
