// Stand-in for camera_android's void pigeon result: keeps the outcome of the call.
package io.flutter.plugins.camera;

public class I_2 {
    public boolean done;
    public Throwable error;

    public I_2(int kind) {}

    public void a() { done = true; }

    public void b(Throwable e) { done = true; error = e; }
}
