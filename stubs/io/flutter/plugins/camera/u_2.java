// Stand-in for camera_android's pigeon message codec.
package io.flutter.plugins.camera;

public class u_2 extends app.platform.StandardCodec {
    public static final u_2 d = new u_2();
}
