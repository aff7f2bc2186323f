// Stand-in for CameraX's SessionConfig.Builder: a session's configuration being built.
package androidx.camera.core.impl;

public class k0_2 {}
