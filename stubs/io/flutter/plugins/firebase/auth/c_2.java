// Stand-in for FlutterFire Auth's plugin: its open event streams and the shared pending registry.
package io.flutter.plugins.firebase.auth;

import app.platform.EventStreamHandler;
import java.util.HashMap;

public class c_2 {
    public static final HashMap<Object, Object> Z = new HashMap<>();
    public final HashMap<String, EventStreamHandler> a = new HashMap<>();

    /** Cancels and drops every open stream. */
    public void b() {
        for (EventStreamHandler h : a.values()) h.onCancel();
        a.clear();
    }
}
