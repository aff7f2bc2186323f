// Stand-in for Play services' auth base binder proxy: a remote binder bound under an interface descriptor, as the base module's proxy.
package com.google.android.gms.internal.auth_api;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public class zba extends zaa {
    protected zba(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
