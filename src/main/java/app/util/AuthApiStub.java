/*
 * A concrete final subclass of zba whose only constructor passes the service binder and target
 * descriptor unchanged to zba.
 */
package app.util;

import android.os.IBinder;

import com.google.android.gms.internal.auth_api.zba;

public final class AuthApiStub extends zba {
    public AuthApiStub(IBinder service, String targetDescriptor) {
        super(service, targetDescriptor);
    }
}
