package app.bridge

import app.drm.SessionException

/** A multi-role holder of one value; [kind] selects the role. */
class ValueBox(val value: Any?, val kind: Int) {
    /** Kind 21 is a DRM session stuck in the error state: it hands back the held error. */
    val error: SessionException? get() = if (kind == 21) value as SessionException else null
}
