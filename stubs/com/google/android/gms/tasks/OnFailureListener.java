// Stand-in for Play services' Tasks API: told when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
