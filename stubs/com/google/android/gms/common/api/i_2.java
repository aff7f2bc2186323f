// Stand-in for Play services' Api descriptor: a named API.
package com.google.android.gms.common.api;

public class i_2 {
    public final String a;

    public i_2(String name) { a = name; }
}
