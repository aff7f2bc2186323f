// Stand-in for camera_android's pigeon Flutter-API handle: messenger and channel suffix.
package io.flutter.plugins.camera;

import app.platform.Messenger;

public class s_2 {
    public final Messenger a;
    public final String b;

    public s_2(Messenger messenger, String suffix) { a = messenger; b = suffix; }
}
