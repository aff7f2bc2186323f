// Stand-in for ML Kit's barcode geo-point parcel: latitude and longitude.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxv {
    private final double zza, zzb;

    public zzxv(double zza, double zzb) { this.zza = zza; this.zzb = zzb; }
    public double zza() { return zza; }
    public double zzb() { return zzb; }
}
