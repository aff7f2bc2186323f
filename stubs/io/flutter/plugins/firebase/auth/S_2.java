// Stand-in for FlutterFire Auth: the ID-token listener that streams the app name and current user to Dart.
package io.flutter.plugins.firebase.auth;

import app.platform.EventEmitter;
import com.google.firebase.auth.FirebaseAuth;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class S_2 extends a_2 {
    public S_2(AtomicBoolean first, HashMap<String, Object> event, EventEmitter emitter) { super(first, event, emitter); }

    public void onIdTokenChanged(FirebaseAuth auth) { emit(auth); }
}
