// Stand-in for CameraX camera2 quirks: marks a device that supports surface combinations beyond its hardware level.
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;

public class ExtraSupportedSurfaceCombinationsQuirk {
    /** Whether this device has the quirk (Samsung S7 variants, Pixel 6/7 models on API 33+). */
    public static boolean load() {
        return "heroqltevzw".equalsIgnoreCase(Build.DEVICE) || "heroqltetmo".equalsIgnoreCase(Build.DEVICE)
                || ("google".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= 33
                        && Build.MODEL.toLowerCase().matches("pixel [67]( pro)?"));
    }
}
