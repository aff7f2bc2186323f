// Stand-in for ML Kit's barcode phone parcel: type and number.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxx {
    private final int zza;
    private final String zzb;

    public zzxx(int zza, String zzb) { this.zza = zza; this.zzb = zzb; }
    public int zza() { return zza; }
    public String zzb() { return zzb; }
}
