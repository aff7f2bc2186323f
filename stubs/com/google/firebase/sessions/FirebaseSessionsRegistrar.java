// Stand-in for firebase-sessions: the registrar's component factories.
package com.google.firebase.sessions;

import android.content.Context;
import container.Container;
import java.util.UUID;

public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {}

    /** The sessions component, on the context the container provides. */
    public static Object a(Container container) { return new Sessions(container.getProvider(Context.class)); }

    /** The session generator; it starts its first session when built. */
    public static Object b(Container container) { return new SessionGenerator(); }

    public static final class Sessions {
        public final Object context;
        Sessions(Object context) { this.context = context; }
    }

    public static final class SessionGenerator {
        public final String sessionId = UUID.randomUUID().toString().replace("-", "");
    }
}
