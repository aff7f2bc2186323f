/*
 * Forwards capture policy and spatialization behavior to AudioAttributes.Builder; these setters
 * exist from Android API 29 and 32 respectively.
 */
package media

import android.media.AudioAttributes

object AudioApi29 {
    @JvmStatic
    fun setCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}

object AudioApi32 {
    @JvmStatic
    fun setSpatialization(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}
