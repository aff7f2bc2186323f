// Stand-in for ML Kit's barcode SMS parcel: number and message.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxy {
    private final String zza, zzb;

    public zzxy(String zza, String zzb) { this.zza = zza; this.zzb = zzb; }
    public String zza() { return zza; }
    public String zzb() { return zzb; }
}
