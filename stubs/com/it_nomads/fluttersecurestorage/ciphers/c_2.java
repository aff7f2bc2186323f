// Stand-in for flutter_secure_storage: the RSA/OAEP key cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import com.google.android.gms.common.internal.t_2;

public class c_2 extends t_2 {
    public c_2(Context context, int version) { super(context, version); }

    @Override protected String rsaTransformation() { return "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"; }
}
