// Stand-in for ML Kit's barcode Wi-Fi parcel: ssid, encryption type and password.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzya {
    private final String zza, zzc;
    private final int zzb;

    public zzya(String zza, int zzb, String zzc) { this.zza = zza; this.zzb = zzb; this.zzc = zzc; }
    public String zza() { return zza; }
    public int zzb() { return zzb; }
    public String zzc() { return zzc; }
}
