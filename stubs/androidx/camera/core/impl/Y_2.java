// Stand-in for CameraX/local-auth internals: the prompt object handed to a fragment.
package androidx.camera.core.impl;

public class Y_2 {}
