// Stand-in for ML Kit's barcode person-name parcel: seven texts.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxw {
    private final String[] v;

    public zzxw(String... v) { this.v = v; }
    public String zza() { return v[0]; }
    public String zzb() { return v[1]; }
    public String zzc() { return v[2]; }
    public String zzd() { return v[3]; }
    public String zze() { return v[4]; }
    public String zzf() { return v[5]; }
    public String zzg() { return v[6]; }
}
