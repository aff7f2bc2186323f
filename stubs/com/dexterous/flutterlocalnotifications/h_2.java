// Stand-in for flutter_local_notifications' permission request listener.
package com.dexterous.flutterlocalnotifications;

public interface h_2 {
    /** Another permission request is already in progress. */
    void D();

    /** The permission request finished; granted or not. */
    void v(boolean granted);
}
