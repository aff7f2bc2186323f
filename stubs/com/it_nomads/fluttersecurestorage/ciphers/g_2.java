// Stand-in for flutter_secure_storage: the AES/GCM storage cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import com.google.android.gms.common.internal.t_2;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.spec.GCMParameterSpec;
import secure.CipherStore;

public class g_2 extends CipherStore {
    public g_2(Context context, t_2 keyCipher) { super(context, keyCipher); }

    @Override protected String preferenceKey() { return "aesGcmKey"; }
    @Override protected String transformation() { return "AES/GCM/NoPadding"; }
    @Override protected int ivSize() { return 12; }
    @Override protected AlgorithmParameterSpec spec(byte[] iv) { return new GCMParameterSpec(128, iv); }
}
