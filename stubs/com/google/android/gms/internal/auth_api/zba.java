// Stand-in for Play services' auth base binder proxy: a remote binder bound under an interface descriptor.
package com.google.android.gms.internal.auth_api;

import android.os.IBinder;
import android.os.IInterface;

public class zba implements IInterface {
    private final IBinder zza;
    /** The interface descriptor that calls on the binder carry. */
    private final String zzb;

    protected zba(IBinder remote, String descriptor) {
        zza = remote;
        zzb = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return zza;
    }
}
