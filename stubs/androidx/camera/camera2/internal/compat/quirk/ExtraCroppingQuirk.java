// Stand-in for CameraX camera2 quirks: marks a device that crops its output beyond the requested size.
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;
import java.util.Arrays;

public class ExtraCroppingQuirk {
    /** Whether this device has the quirk (some Samsung models). */
    public static boolean load() {
        return "samsung".equalsIgnoreCase(Build.BRAND) && Arrays.asList("SM-T580", "SM-J710MN", "SM-A320FL",
                "SM-G570M", "SM-G610F", "SM-G610M").contains(Build.MODEL.toUpperCase());
    }
}
