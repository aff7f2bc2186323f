package quirks

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk

/** The quirks this device has, loaded once. */
object DeviceQuirks {
    @JvmField val quirks = Quirks(listOfNotNull(ExtraSupportedSurfaceCombinationsQuirk().takeIf { ExtraSupportedSurfaceCombinationsQuirk.load() },
        ExtraCroppingQuirk().takeIf { ExtraCroppingQuirk.load() }, SmallDisplaySizeQuirk().takeIf { SmallDisplaySizeQuirk.load() }))
}

class Quirks(private val all: List<Any>) {
    /** The quirk of that class, or null if the device lacks it. */
    fun get(type: Class<*>): Any? = all.firstOrNull { type.isInstance(it) }
}
