// Stand-in for ML Kit's barcode calendar-event parcel: end, start and five texts.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxr {
    private final zzxq zza, zzb;
    private final String[] v;

    public zzxr(zzxq zza, zzxq zzb, String... v) { this.zza = zza; this.zzb = zzb; this.v = v; }
    public zzxq zza() { return zza; }
    public zzxq zzb() { return zzb; }
    public String zzc() { return v[0]; }
    public String zzd() { return v[1]; }
    public String zze() { return v[2]; }
    public String zzf() { return v[3]; }
    public String zzg() { return v[4]; }
}
