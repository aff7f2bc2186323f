// Stand-in for an obfuscated class with several roles: RTSP header builder, OPTIONS response
// (a = supported method codes) and the auth plugin's current-user lookup (K).
package com.dexterous.flutterlocalnotifications;

import accounts.UserRecord;
import appcore.CoreApp;
import collect.MultiValueMap;
import com.google.firebase.auth.FirebaseAuth;
import io.flutter.plugins.firebase.auth.n_2;
import java.util.List;
import rtsp.Headers;

public class b_2 {
    public final Object a;
    public final MultiValueMap b = new MultiValueMap();

    public b_2(int kind) { a = null; }

    public b_2(List<?> supportedMethods) { a = supportedMethods; }

    /** Request headers: CSeq, User-Agent and, when there is one, Session. */
    public b_2(String userAgent, String sessionId, int cseq) {
        this(4);
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) add("Session", sessionId);
    }

    public b_2 add(String name, String value) { b.put(Headers.canonicalName(name.trim()), value.trim()); return this; }

    /** Adds each "Name: value" line. */
    public void H(List<?> lines) {
        for (Object line : lines) {
            String s = (String) line;
            int i = s.indexOf(':');
            if (i > 0) add(s.substring(0, i), s.substring(i + 1));
        }
    }

    public Headers I() { return new Headers(this); }

    /** The signed-in user of the pigeon app's auth instance, or null. */
    public static UserRecord K(n_2 app) { return FirebaseAuth.getInstance(CoreApp.byName(app.appName)).f; }
}
