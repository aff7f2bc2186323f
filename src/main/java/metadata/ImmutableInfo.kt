package metadata

import androidx.camera.core.impl.v0_2

/** Fixed capture metadata: tag, tag bundle and timestamp. */
class ImmutableInfo(val tag: Any?, val tags: v0_2, val timestamp: Long)
