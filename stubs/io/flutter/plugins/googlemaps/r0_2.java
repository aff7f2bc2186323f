// Stand-in for google_maps_flutter's pigeon tile point (x, y).
package io.flutter.plugins.googlemaps;

public class r0_2 implements java.io.Serializable {
    public final long a, b;

    public r0_2(long x, long y) { a = x; b = y; }
}
