// Stand-in for Play services' GoogleApi.Settings: exception mapper and looper of a client.
package com.google.android.gms.common.api;

import android.os.Looper;
import com.google.android.gms.common.api.internal.a_2;

public class k {
    public final a_2 a;
    public final Looper b;

    public k(a_2 mapper, Looper looper) { a = mapper; b = looper; }
}
