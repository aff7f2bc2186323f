// Stand-in for ML Kit's barcode driver-licence parcel: fourteen texts.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxt {
    private final String[] v;

    public zzxt(String... v) { this.v = v; }
    public String zza() { return v[0]; }
    public String zzb() { return v[1]; }
    public String zzc() { return v[2]; }
    public String zzd() { return v[3]; }
    public String zze() { return v[4]; }
    public String zzf() { return v[5]; }
    public String zzg() { return v[6]; }
    public String zzh() { return v[7]; }
    public String zzi() { return v[8]; }
    public String zzj() { return v[9]; }
    public String zzk() { return v[10]; }
    public String zzl() { return v[11]; }
    public String zzm() { return v[12]; }
    public String zzn() { return v[13]; }
}
