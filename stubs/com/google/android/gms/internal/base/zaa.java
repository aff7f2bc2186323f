// Stand-in for Play services' base binder proxy: parcels carry the interface token and go one-way to the remote binder.
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    private final IBinder zaa;
    private final String zab;

    protected zaa(IBinder remote, String descriptor) {
        zaa = remote;
        zab = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return zaa;
    }

    public final Parcel zaa() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(zab);
        return data;
    }

    public final void zad(int code, Parcel data) {
        try {
            zaa.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
