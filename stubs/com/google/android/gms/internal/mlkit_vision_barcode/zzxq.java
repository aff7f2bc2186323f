// Stand-in for ML Kit's barcode date-time parcel: year, month, day, hours, minutes, seconds, UTC flag and raw text.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxq {
    private final int[] v;
    private final boolean zzh;
    private final String zzg;

    public zzxq(int year, int month, int day, int hours, int minutes, int seconds, boolean zzh, String zzg) {
        this.v = new int[] {year, month, day, hours, minutes, seconds};
        this.zzh = zzh;
        this.zzg = zzg;
    }
    public int zza() { return v[0]; }
    public int zzb() { return v[1]; }
    public int zzc() { return v[2]; }
    public int zzd() { return v[3]; }
    public int zze() { return v[4]; }
    public int zzf() { return v[5]; }
    public String zzg() { return zzg; }
    public boolean zzh() { return zzh; }
}
