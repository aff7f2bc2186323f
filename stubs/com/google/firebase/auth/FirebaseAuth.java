// Stand-in for Firebase Auth: one auth instance per app, its listener lists, current user and ID tokens minted locally.
package com.google.firebase.auth;

import accounts.UserRecord;
import appcore.CoreApp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import identity.AuthOutcome;
import io.flutter.plugins.firebase.auth.S_2;
import io.flutter.plugins.firebase.auth.a_2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();
    public final CoreApp a;
    public final List<S_2> b = new CopyOnWriteArrayList<>();
    public final List<a_2> d = new CopyOnWriteArrayList<>();
    public final Executor A = Executors.newSingleThreadExecutor();
    /** The signed-in user, or null. */
    public volatile UserRecord f;

    private FirebaseAuth(CoreApp app) { a = app; }

    public static synchronized FirebaseAuth getInstance(CoreApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null || auth.a != app) instances.put(app.getName(), auth = new FirebaseAuth(app));
        return auth;
    }

    /** The user's ID token; a new one is minted when forced, missing or expired. */
    public Task<AuthOutcome> j(UserRecord user, boolean forceRefresh) {
        synchronized (user) {
            long now = System.currentTimeMillis();
            if (forceRefresh || user.token == null || user.expiresAt <= now) {
                user.token = UUID.randomUUID().toString();
                user.expiresAt = now + 3_600_000L;
            }
            return Tasks.forResult(new AuthOutcome(user.token, user.expiresAt));
        }
    }
}
