// Stand-in for CameraX's Config: a camera option set.
package androidx.camera.core.impl;

public interface H_2 {}
