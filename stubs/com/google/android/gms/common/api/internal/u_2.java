// Stand-in for Play services' RemoteCall: a call made on a connected client that completes a task.
package com.google.android.gms.common.api.internal;

public interface u_2 {
    void accept(Object client, Object source);
}
