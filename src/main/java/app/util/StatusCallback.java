/*
 * An IInterface binder contract with two callbacks, each receiving a Status.
 */
package app.util;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onStatus(Status status);
    void onResult(Status status);
}
