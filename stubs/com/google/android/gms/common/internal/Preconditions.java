// Stand-in for Play services' Preconditions: argument checks that throw on bad values.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class Preconditions {
  private Preconditions() {}

  public static String checkNotEmpty(String value, Object message) {
    if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(String.valueOf(message));
    return value;
  }
}
