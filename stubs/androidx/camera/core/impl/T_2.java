// Stand-in for CameraX ImageReaderProxy.OnImageAvailableListener: told when a reader has an image.
package androidx.camera.core.impl;

public interface T_2 {
    void a(U_2 reader);
}
