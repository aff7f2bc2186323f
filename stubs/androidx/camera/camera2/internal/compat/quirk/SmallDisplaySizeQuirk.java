// Stand-in for CameraX camera2 quirks: marks a device that reports a too small display size.
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;
import java.util.Arrays;

public class SmallDisplaySizeQuirk {
    /** Whether this device has the quirk (some Redmi and Samsung models). */
    public static boolean load() {
        return Arrays.asList("REDMI NOTE 8", "REDMI NOTE 7", "SM-A207M").contains(Build.MODEL.toUpperCase());
    }
}
