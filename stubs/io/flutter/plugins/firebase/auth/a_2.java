// Stand-in for FlutterFire Auth: the auth-state listener that streams the app name and current user to Dart.
package io.flutter.plugins.firebase.auth;

import accounts.UserRecord;
import app.platform.EventEmitter;
import com.google.firebase.auth.FirebaseAuth;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    final AtomicBoolean first;
    final HashMap<String, Object> event;
    final EventEmitter emitter;

    public a_2(AtomicBoolean first, HashMap<String, Object> event, EventEmitter emitter) {
        this.first = first;
        this.event = event;
        this.emitter = emitter;
    }

    public void onAuthStateChanged(FirebaseAuth auth) { emit(auth); }

    /** Sends the event with the current user (null when signed out); clears the first-event flag. */
    synchronized void emit(FirebaseAuth auth) {
        UserRecord user = auth.f;
        HashMap<String, Object> data = null;
        if (user != null) {
            data = new HashMap<>();
            data.put("appName", user.appName);
        }
        event.put("user", data);
        first.set(false);
        emitter.success(new HashMap<>(event));
    }
}
