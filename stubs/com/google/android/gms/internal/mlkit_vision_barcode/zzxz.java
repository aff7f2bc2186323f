// Stand-in for ML Kit's barcode URL-bookmark parcel: title and url.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxz {
    private final String zza, zzb;

    public zzxz(String zza, String zzb) { this.zza = zza; this.zzb = zzb; }
    public String zza() { return zza; }
    public String zzb() { return zzb; }
}
