// Stand-in for Firebase Messaging: holds the auto-init flag.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    public final AutoInit autoInit = new AutoInit();

    public static FirebaseMessaging getInstance() { return instance; }

    /**
     * Only sets an in-memory flag; Firebase also persists it.
     */
    public void setAutoInitEnabled(boolean enabled) { autoInit.enabled = enabled; }

    public static class AutoInit {
        volatile boolean enabled = true;
        public boolean isEnabled() { return enabled; }
    }
}
