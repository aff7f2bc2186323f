// Stand-in for Play services' ApiExceptionMapper: the client's exception-mapper marker.
package com.google.android.gms.common.api.internal;

public class a_2 {}
