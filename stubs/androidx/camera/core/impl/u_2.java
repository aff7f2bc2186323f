// Stand-in for CameraX's CameraControlInternal: the camera-control calls a camera answers.
package androidx.camera.core.impl;

import android.graphics.Rect;
import app.futures.PendingResult;

public interface u_2 {
    Rect v();
    void H(k0_2 builder);
    H_2 b();
    void o(H_2 config);
    PendingResult h(float ratio);
    PendingResult p(float linearZoom);
    PendingResult M(boolean torch);
}
