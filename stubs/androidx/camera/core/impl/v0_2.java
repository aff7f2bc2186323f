// Stand-in for CameraX TagBundle: the tags attached to a capture; b is the shared empty bundle.
package androidx.camera.core.impl;

public final class v0_2 {
    public static final v0_2 b = new v0_2();

    private v0_2() {
    }
}
