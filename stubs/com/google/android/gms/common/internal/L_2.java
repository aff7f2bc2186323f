// Stand-in for Play services' Preconditions: rejects null arguments.
package com.google.android.gms.common.internal;

public final class L_2 {
    private L_2() {
    }

    public static <T> T h(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
