// Stand-in for ML Kit's barcode email parcel: type and three texts.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxu {
    private final int zza;
    private final String zzb, zzc, zzd;

    public zzxu(int zza, String zzb, String zzc, String zzd) { this.zza = zza; this.zzb = zzb; this.zzc = zzc; this.zzd = zzd; }
    public int zza() { return zza; }
    public String zzb() { return zzb; }
    public String zzc() { return zzc; }
    public String zzd() { return zzd; }
}
