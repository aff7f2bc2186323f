package dynamicrange

import android.hardware.camera2.params.DynamicRangeProfiles
import app.bridge.DispatchAdapter

/** The camera's API 33 dynamic range profiles. */
class DynamicRangesApi33(@JvmField val profiles: DynamicRangeProfiles)

object DynamicRangeDefaults {
    /** Before API 33, or without profiles: standard dynamic range only. */
    @JvmField val DEFAULT = DispatchAdapter(setOf(DynamicRangeProfiles.STANDARD), 1)
}
