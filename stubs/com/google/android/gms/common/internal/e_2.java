// Stand-in for Play services' BaseGmsClient: a client bound to a remote service binder.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class e_2 {
    private final IBinder binder;
    private IInterface service;

    protected e_2(IBinder binder) {
        this.binder = binder;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    /** The bound service's interface; throws when the client is not connected. */
    public final synchronized IInterface getService() {
        if (binder == null) throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        if (service == null) service = createServiceInterface(binder);
        return service;
    }
}
