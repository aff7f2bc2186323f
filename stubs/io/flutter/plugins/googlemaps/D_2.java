// Stand-in for google_maps_flutter's pigeon message codec.
package io.flutter.plugins.googlemaps;

public class D_2 extends app.platform.StandardCodec {
    public static final D_2 d = new D_2();
}
