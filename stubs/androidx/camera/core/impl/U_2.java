// Stand-in for CameraX ImageReaderProxy: an image reader handing out camera images.
package androidx.camera.core.impl;

import android.view.Surface;
import camera.CameraImage;
import java.util.concurrent.Executor;

public interface U_2 {
    CameraImage acquireLatestImage();

    /** Image format. */
    int c();

    void close();

    /** Clears the image-available listener. */
    void e();

    /** Maximum number of images. */
    int g();

    int getHeight();

    Surface getSurface();

    int getWidth();

    /** Next image. */
    CameraImage i();

    /** Sets the image-available listener, called on executor. */
    void j(T_2 listener, Executor executor);
}
