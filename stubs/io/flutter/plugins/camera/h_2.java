// Stand-in for camera_android's Camera: its event holder and feature set.
package io.flutter.plugins.camera;

import android.hardware.camera2.CameraCharacteristics;
import common.Holder;
import java.util.HashMap;

public class h_2 {
    public final Holder h;
    public final Features a = new Features();

    public h_2(Holder events) { h = events; }

    /** Features by name; exposure and focus point features under "EXPOSURE_POINT" and "FOCUS_POINT". */
    public static class Features {
        public final HashMap<String, Object> b = new HashMap<>();

        public Point t() { return (Point) b.get("EXPOSURE_POINT"); }

        public Point u() { return (Point) b.get("FOCUS_POINT"); }
    }

    public static class Point {
        public final Properties a;

        public Point(Properties properties) { a = properties; }
    }

    public static class Properties {
        public final CameraCharacteristics b;

        public Properties(CameraCharacteristics characteristics) { b = characteristics; }
    }
}
